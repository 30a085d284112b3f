/*
 * Copies nine views of the invite layout into InviteFragment's fields and sends clicks on the save
 * button to the fragment through SaveButtonClickListener. unbind nulls those fields and removes
 * the click listener again. The save button is also kept in a field of its own so unbind can reach
 * it after the fragment's field has been cleared.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class InviteFragment_ViewBinding implements Unbinder {
    private InviteFragment target;

    /**
     * Holds the save button after binding, because target.btnSave is nulled in unbind before the
     * listener is detached.
     */
    private View saveButtonView;

    @android.support.annotation.UiThread
    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // mLayout and mStatusBar are plain View fields, so they are looked up without a type
        // check.
        target.mLayout = Utils.findRequiredView(source, R.id.invite_layout, "field 'mLayout'");
        target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        // The button is fetched once as a View so the same reference can be cast for the field,
        // kept for unbind and given the listener; the error text names both the field and the
        // click method.
        View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        // castView throws if the view with this id is not a Button.
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        saveButtonView = view;
        // The listener gets both this binding and the fragment.
        view.setOnClickListener(new SaveButtonClickListener(this, target));
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        InviteFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mScrollView = null;
        target.mLayout = null;
        target.mTvInviteCode = null;
        target.mTvContent = null;
        target.mTvDescribe = null;
        target.mIvQrCode = null;
        target.btnSave = null;
        target.mStatusBar = null;

        // Detaching the listener stops the button from forwarding clicks to the fragment after
        // unbind.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
