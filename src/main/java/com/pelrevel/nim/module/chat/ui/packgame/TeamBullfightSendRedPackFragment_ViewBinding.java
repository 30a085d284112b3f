/*
 * Connects TeamBullfightSendRedPackFragment to its layout. It fills six view fields and gives the
 * put-in, rule and back views their own listener classes. Each listener is built with the binding
 * and the target. unbind nulls the fields, detaches the listeners and throws if called a second
 * time.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class TeamBullfightSendRedPackFragment_ViewBinding implements Unbinder {
    private TeamBullfightSendRedPackFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewPutin;
    private View viewTeamGameRule;
    private View viewBack;

    @UiThread
    public TeamBullfightSendRedPackFragment_ViewBinding(final TeamBullfightSendRedPackFragment target, View source) {
        this.target = target;

        View view;
        target.tv_send_money = Utils.findRequiredViewAsType(source, R.id.tv_send_money, "field 'tv_send_money'",
            TextView.class);
        target.et_red_num = Utils.findRequiredViewAsType(source, R.id.et_red_num, "field 'et_red_num'",
            EditText.class);
        // A single lookup serves both the button field and its click handler. castView then checks
        // that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_putin, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.btn_putin, "field 'button'",
            Button.class);
        viewPutin = view;
        view.setOnClickListener( new PutinClickListener(this, target) );
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'",
            TextView.class);
        target.et_red_count = Utils.findRequiredViewAsType(source, R.id.et_red_count, "field 'et_red_count'",
            EditText.class);
        // As with put-in, one lookup provides the rule field and its click target.
        view = Utils.findRequiredView(source, R.id.tv_team_game_rule, "field 'tv_team_game_rule' and method 'onViewClicked'");
        target.tv_team_game_rule = Utils.castView(view, R.id.tv_team_game_rule, "field 'tv_team_game_rule'",
            TextView.class);
        viewTeamGameRule = view;
        view.setOnClickListener( new RuleClickListener(this, target) );
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener( new SendBackClickListener(this, target) );
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamBullfightSendRedPackFragment target = this.target;
        // The first unbind nulls target, so repeating the call fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_send_money = null;
        target.et_red_num = null;
        target.button = null;
        target.tv_timer = null;
        target.et_red_count = null;
        target.tv_team_game_rule = null;

        // Removing the listeners drops their references to this binding and the fragment.
        viewPutin.setOnClickListener(null);
        viewPutin = null;
        viewTeamGameRule.setOnClickListener(null);
        viewTeamGameRule = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
