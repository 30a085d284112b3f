/*
 * Binds the send fragment's views from the inflated layout into its fields and attaches click
 * listeners to the send and back views. unbind reverses this and may run only once per binding,
 * because a second call finds target null and throws.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class BullfightSendRedPackFragment_ViewBinding implements Unbinder {
    private BullfightSendRedPackFragment target;

    private View btnPutinView;
    private View ivBackView;

    @UiThread
    public BullfightSendRedPackFragment_ViewBinding(final BullfightSendRedPackFragment target, View source) {
        this.target = target;

        View view;
        target.tv_send_money = Utils.findRequiredViewAsType(source, R.id.tv_send_money, "field 'tv_send_money'", TextView.class);
        target.et_red_num = Utils.findRequiredViewAsType(source, R.id.et_red_num, "field 'et_red_num'", EditText.class);
        // The send button is both a field and a click target, so it is found once as a plain View,
        // kept for unbind, and then cast to Button.
        view = Utils.findRequiredView(source, R.id.btn_putin, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.btn_putin, "field 'button'", Button.class);
        btnPutinView = view;
        view.setOnClickListener(new RedPackSendClickListener(this, target));
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        target.et_red_count = Utils.findRequiredViewAsType(source, R.id.et_red_count, "field 'et_red_count'", EditText.class);
        // The back view only takes a click listener and is stored solely so that unbind can detach
        // it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new RedPackBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BullfightSendRedPackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_send_money = null;
        target.et_red_num = null;
        target.button = null;
        target.tv_timer = null;
        target.et_red_count = null;

        // Detaching the listeners removes the views' references to listener objects that hold this
        // binding and the fragment.
        btnPutinView.setOnClickListener(null);
        btnPutinView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
