/*
 * Binds the portrait and phone views of the fingerprint lock activity, and routes taps on the
 * fingerprint icon, the fingerprint label and the login text to separate listener objects. Each
 * listener is given this binding and the activity. Unbind clears both fields and all three
 * listeners, and throws if called twice.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.jdwl2.R;

public class FingerprintLockActivity_ViewBinding implements Unbinder {
	private FingerprintLockActivity target;

	private View fingerIconView;
	private View fingerTextView;
	private View loginView;

	@UiThread
	public FingerprintLockActivity_ViewBinding(FingerprintLockActivity target) {
		// The window's decor view is the root, so each id is searched across the whole activity
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FingerprintLockActivity_ViewBinding(final FingerprintLockActivity target, View source) {
		this.target = target;

		View view;
		target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", RoundedImageView.class);
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_finger, "method 'onViewClicked'");
		fingerIconView = view;
		// Each clickable view keeps its own reference so unbind can remove its listener after the
		// target is released.
		view.setOnClickListener(new FingerprintIconClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.tv_finger, "method 'onViewClicked'");
		fingerTextView = view;
		view.setOnClickListener(new FingerprintTextClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
		loginView = view;
		view.setOnClickListener(new OtherLoginClickListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		FingerprintLockActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is nulled first, so any repeat call fails at the guard above instead of clearing
		// views twice.
		this.target = null;

		target.mIvPortrait = null;
		target.mTvPhone = null;

		fingerIconView.setOnClickListener(null);
		fingerIconView = null;
		fingerTextView.setOnClickListener(null);
		fingerTextView = null;
		loginView.setOnClickListener(null);
		loginView = null;
	}
}
