/*
 * Binds the send form's grid, input fields, labels and send button to views in its layout, and
 * routes send-button taps to onViewClicked. unbind nulls each bound field and removes the
 * listener; calling it a second time throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class RedGameSendChanLeiFragment_ViewBinding implements Unbinder {
    private RedGameSendChanLeiFragment target;

    /**
     * Kept so unbind can detach the send button's listener.
     */
    private View sendButtonView;

    @UiThread
    public RedGameSendChanLeiFragment_ViewBinding(final RedGameSendChanLeiFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, with the quoted
        // field name in the message.
        target.rv_chanlei_pack_count = Utils.findRequiredViewAsType(source, R.id.rv_chanlei_pack_count, "field 'rv_chanlei_pack_count'", RecyclerView.class);
        target.et_red_num = Utils.findRequiredViewAsType(source, R.id.et_red_num, "field 'et_red_num'", EditText.class);
        target.et_ray_num = Utils.findRequiredViewAsType(source, R.id.et_ray_num, "field 'et_ray_num'", EditText.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        // One lookup serves both the btn_putin field and the click handler. castView then checks
        // that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_sen_pack, "field 'btn_putin' and method 'onViewClicked'");
        target.btn_putin = Utils.castView(view, R.id.btn_sen_pack, "field 'btn_putin'", Button.class);
        sendButtonView = view;
        // Taps pass through the debouncing listener, so rapid repeats are dropped before
        // onViewClicked runs ClickUtil's own check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedGameSendChanLeiFragment target = this.target;
        if (target == null) {
            // Unbinding twice fails here, because target was cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field is set back to null, so the fragment no longer refers to views from
        // the destroyed layout.
        target.rv_chanlei_pack_count = null;
        target.et_red_num = null;
        target.et_ray_num = null;
        target.tv_timer = null;
        target.btn_putin = null;
        target.tv_type_title = null;
        target.tv_hint = null;
        target.tv_money = null;

        // Removing the listener breaks the link from the button back to the fragment.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
