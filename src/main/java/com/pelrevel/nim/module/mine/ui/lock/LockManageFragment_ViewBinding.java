/*
 * Binds the top bar, both switches and the pattern row of the lock-manage fragment, and sends taps
 * on the pattern row to a listener holding this binding and the fragment. Unbind clears those four
 * fields and the row's listener, and a second call throws.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.jdwl2.R;

public class LockManageFragment_ViewBinding implements Unbinder {
	private LockManageFragment target;

	/**
	 * Kept only so unbind can remove the row's click listener after the fragment field is nulled.
	 */
	private View layoutPatternView;

	@UiThread
	public LockManageFragment_ViewBinding(final LockManageFragment target, View source) {
		this.target = target;

		View view;
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
		target.mSwitchFinger = Utils.findRequiredViewAsType(source, R.id.switch_finger, "field 'mSwitchFinger'", UISwitchButton.class);
		target.mSwitchPattern = Utils.findRequiredViewAsType(source, R.id.switch_pattern, "field 'mSwitchPattern'", UISwitchButton.class);
		// The pattern row is both a bound field and a click target, so one lookup feeds both the
		// cast field and the saved reference.
		view = Utils.findRequiredView(source, R.id.layout_pattern, "field 'mLayoutPattern' and method 'onViewClicked'");
		target.mLayoutPattern = Utils.castView(view, R.id.layout_pattern, "field 'mLayoutPattern'", RelativeLayout.class);
		layoutPatternView = view;
		view.setOnClickListener(new PatternLayoutClickListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		LockManageFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopBar = null;
		target.mSwitchFinger = null;
		target.mSwitchPattern = null;
		target.mLayoutPattern = null;

		layoutPatternView.setOnClickListener(null);
		layoutPatternView = null;
	}
}
