/*
 * Binds PatternLockSettingFragment's tip, preview, gesture layout and reset button from the source
 * view. It attaches click listeners to the reset button and the back icon, and unbind reverses all
 * of it.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.lock.GestureLockDisplayView;
import com.pelrevel.nim.widget.lock.GestureLockLayout;

public class PatternLockSettingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to refuse a second call.
     */
    private PatternLockSettingFragment target;

    private View resetView;
    private View backView;

    @UiThread
    public PatternLockSettingFragment_ViewBinding(final PatternLockSettingFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mLockDisplayView = Utils.findRequiredViewAsType(source, R.id.l_display_view, "field 'mLockDisplayView'", GestureLockDisplayView.class);
        target.mGestureLockLayout = Utils.findRequiredViewAsType(source, R.id.l_gesture_view, "field 'mGestureLockLayout'", GestureLockLayout.class);
        // The reset button is needed both as a field and as a click target, so one lookup serves
        // both.
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
        target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", AlphaTextView.class);
        resetView = view;
        view.setOnClickListener(new ResetClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PatternLockSettingFragment target = this.target;
        // Throws IllegalStateException if the bindings were already cleared, since the first call
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mLockDisplayView = null;
        target.mGestureLockLayout = null;
        target.mTvReset = null;

        // Detaching listeners before dropping the views stops a later click from reaching the
        // fragment after its fields have been nulled.
        resetView.setOnClickListener(null);
        resetView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
