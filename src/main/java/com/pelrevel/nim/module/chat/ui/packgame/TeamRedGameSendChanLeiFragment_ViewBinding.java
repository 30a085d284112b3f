/*
 * Binds the views and click handlers of TeamRedGameSendChanLeiFragment to the inflated layout, and
 * releases them again. The constructor looks up each id in the source view and assigns it to the
 * matching field of the fragment. It also routes clicks on the send button and on the rule text to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class TeamRedGameSendChanLeiFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private TeamRedGameSendChanLeiFragment target;

    /**
     * Kept only so that unbind can detach the click listeners set on these two views.
     */
    private View btnSenPackView;
    private View teamGameRuleView;

    @UiThread
    public TeamRedGameSendChanLeiFragment_ViewBinding(final TeamRedGameSendChanLeiFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has another type, so the
        // layout must contain every bound id.
        target.rv_chanlei_pack_count = Utils.findRequiredViewAsType(source, R.id.rv_chanlei_pack_count, "field 'rv_chanlei_pack_count'", RecyclerView.class);
        target.et_red_num = Utils.findRequiredViewAsType(source, R.id.et_red_num, "field 'et_red_num'", EditText.class);
        target.et_ray_num = Utils.findRequiredViewAsType(source, R.id.et_ray_num, "field 'et_ray_num'", EditText.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        // The field btn_putin is bound to R.id.btn_sen_pack. Lookup and cast are split so the same
        // view can also receive the click listener.
        view = Utils.findRequiredView(source, R.id.btn_sen_pack, "field 'btn_putin' and method 'onViewClicked'");
        target.btn_putin = Utils.castView(view, R.id.btn_sen_pack, "field 'btn_putin'", Button.class);
        btnSenPackView = view;
        // ButterKnife's debouncing listener ignores further clicks until its posted reset runs,
        // then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_team_game_rule, "field 'tv_team_game_rule' and method 'onViewClicked'");
        target.tv_team_game_rule = Utils.castView(view, R.id.tv_team_game_rule, "field 'tv_team_game_rule'", TextView.class);
        teamGameRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied and then cleared first, so a second unbind call throws instead of
        // clearing twice.
        TeamRedGameSendChanLeiFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_chanlei_pack_count = null;
        target.et_red_num = null;
        target.et_ray_num = null;
        target.tv_timer = null;
        target.btn_putin = null;
        target.tv_type_title = null;
        target.tv_hint = null;
        target.tv_team_game_rule = null;
        target.tv_money = null;

        // Removing the listeners drops their references to the fragment.
        btnSenPackView.setOnClickListener(null);
        btnSenPackView = null;
        teamGameRuleView.setOnClickListener(null);
        teamGameRuleView = null;
    }
}
