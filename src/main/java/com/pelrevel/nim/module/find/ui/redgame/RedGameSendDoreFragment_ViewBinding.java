/*
 * Connects RedGameSendDoreFragment's annotated fields to views in the inflated layout and routes
 * clicks on the send button through PutinClickListener. The constructor fills every field at once,
 * and the Butterknife lookups throw if a required view is missing. unbind clears the fields and
 * the click listener so the fragment holds no views once its view is gone.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class RedGameSendDoreFragment_ViewBinding implements Unbinder {
    private RedGameSendDoreFragment target;

    /**
     * Kept so unbind can detach the click listener from the same button.
     */
    private View putinView;

    @UiThread
    public RedGameSendDoreFragment_ViewBinding(final RedGameSendDoreFragment target, View source) {
        this.target = target;

        View view;
        target.rv_dore_pack_count = Utils.findRequiredViewAsType(source, R.id.rv_dore_pack_count, "field 'rv_dore_pack_count'", RecyclerView.class);
        target.rv_ray_num = Utils.findRequiredViewAsType(source, R.id.rv_ray_num, "field 'rv_ray_num'", RecyclerView.class);
        target.et_red_money = Utils.findRequiredViewAsType(source, R.id.et_red_money, "field 'et_red_money'", EditText.class);
        target.tv_hint_money = Utils.findRequiredViewAsType(source, R.id.tv_hint_money, "field 'tv_hint_money'", TextView.class);
        target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
        // One lookup serves both the field and the click binding, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.btn_putin, "field 'btn_putin' and method 'onViewClicked'");
        target.btn_putin = Utils.castView(view, R.id.btn_putin, "field 'btn_putin'", Button.class);
        putinView = view;
        view.setOnClickListener(new PutinClickListener(this,target));
        target.tv_ray_count = Utils.findRequiredViewAsType(source, R.id.tv_ray_count, "field 'tv_ray_count'", TextView.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedGameSendDoreFragment target = this.target;
        // A second unbind throws, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_dore_pack_count = null;
        target.rv_ray_num = null;
        target.et_red_money = null;
        target.tv_hint_money = null;
        target.tv_type_title = null;
        target.btn_putin = null;
        target.tv_ray_count = null;
        target.tv_timer = null;
        target.tv_money = null;

        // The listener is removed after the fields are cleared, then the button reference is
        // dropped.
        putinView.setOnClickListener(null);
        putinView = null;
    }
}
