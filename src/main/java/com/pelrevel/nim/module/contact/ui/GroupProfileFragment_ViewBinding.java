/*
 * Copies GroupProfileFragment's views into its fields, and attaches click listeners to the apply
 * and back buttons, each listener built with this binding and the fragment. The two clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears the six view
 * fields, removes both listeners, and throws if called a second time.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.jdwl2.R;

public class GroupProfileFragment_ViewBinding implements Unbinder {
    private GroupProfileFragment target;

    /**
     * The apply button is looked up once. It is kept here for its listener and also cast into
     * mBtnApply.
     */
    private View applyButtonView;
    private View backButtonView;

    @UiThread
    public GroupProfileFragment_ViewBinding(final GroupProfileFragment target, View source) {
        this.target = target;

        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", RoundedImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        // Looking up a plain View first lets the same view serve as both the Button field and the
        // click source. A view of another type fails the cast with a message that names mBtnApply.
        applyButtonView = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onViewClicked'");
        target.mBtnApply = Utils.castView(applyButtonView, R.id.btn_apply, "field 'mBtnApply'", Button.class);
        applyButtonView.setOnClickListener(new ApplyClickListener(this, target));
        // mLine is stored as a plain View, so no cast is needed.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);

        // The back button has no field in the fragment; only its listener is attached.
        backButtonView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backButtonView.setOnClickListener(new BackClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupProfileFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvPortrait = null;
        target.mTvName = null;
        target.mTvAccount = null;
        target.mBtnApply = null;
        target.mLine = null;
        target.mTvIntroduce = null;

        // Removing the listeners drops the views' references to this binding and the fragment, so
        // clicks no longer reach a fragment whose view fields are now null.
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
