/*
 * Binds VerifyPatternFragment's top bar, tip and gesture layout, and routes clicks on the password
 * link through PasswordClickListener; unbind nulls the fields and detaches that listener.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.lock.GestureLockLayout;

public class VerifyPatternFragment_ViewBinding implements Unbinder {
    private VerifyPatternFragment target;

    private View pwdView;

    @UiThread
    public VerifyPatternFragment_ViewBinding(final VerifyPatternFragment target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mGestureLockLayout = Utils.findRequiredViewAsType(source, R.id.l_gesture_view, "field 'mGestureLockLayout'", GestureLockLayout.class);
        // The password link is not a field, so only its view is kept here, for unbind to detach.
        view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onViewClicked'");
        pwdView = view;
        view.setOnClickListener(new PasswordClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPatternFragment target = this.target;
        // A second unbind fails fast because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTvTip = null;
        target.mGestureLockLayout = null;

        // The listener is removed before the view reference is dropped, so a late click cannot
        // reach the cleared fragment.
        pwdView.setOnClickListener(null);
        pwdView = null;
    }
}
