/*
 * Binds PatternLockActivity's views and click handlers by resource id, and undoes this in unbind.
 * Each required view is looked up in the given source view, cast to the field's type and stored on
 * the activity. The three clickable views also get listeners built from this binding and the
 * activity, and are kept here so unbind can detach them.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.lock.GestureLockLayout;

public class PatternLockActivity_ViewBinding implements Unbinder {
    private PatternLockActivity target;

    private View fingerView;
    private View forgetView;
    private View loginView;

    @UiThread
    public PatternLockActivity_ViewBinding(PatternLockActivity target) {
        // With no source given, lookups run against the activity window's decor view, which
        // contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatternLockActivity_ViewBinding(final PatternLockActivity target, View source) {
        this.target = target;

        View view;
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", RoundedImageView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mGestureLockLayout = Utils.findRequiredViewAsType(source, R.id.l_gesture_view, "field 'mGestureLockLayout'", GestureLockLayout.class);
        target.mLine = Utils.findRequiredView(source, R.id.line1, "field 'mLine'");
        // tv_finger is both a field and a click target, so it is found once and then cast, and the
        // same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_finger, "field 'mTvFinger' and method 'onViewClicked'");
        target.mTvFinger = Utils.castView(view, R.id.tv_finger, "field 'mTvFinger'", AlphaTextView.class);
        fingerView = view;
        view.setOnClickListener(new FingerClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
        forgetView = view;
        view.setOnClickListener(new ForgetClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new LoginClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PatternLockActivity target = this.target;
        // target doubles as the bound flag: it is nulled first, so a second unbind call throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPortrait = null;
        target.mTvPhone = null;
        target.mTvTip = null;
        target.mGestureLockLayout = null;
        target.mLine = null;
        target.mTvFinger = null;

        // Listeners are removed from the kept views before the references are dropped.
        fingerView.setOnClickListener(null);
        fingerView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
