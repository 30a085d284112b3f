/*
 * Reacts to gesture input on the pattern verification fragment by updating its tip text. On a
 * match, type 1 returns success, and any other type replaces the fragment with the pattern-setting
 * screen. Too many failures set the fragment's step to 1 and show its password dialog.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.os.Bundle;

import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.lock.GestureLockLayout;

import java.util.List;

class VerifyPatternGestureListener implements GestureLockLayout.LockVerifyListener {
	final VerifyPatternFragment fragment;

	VerifyPatternGestureListener(VerifyPatternFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPatternProgress(int count) {
		fragment.mTvTip.setTextColor(fragment.getResources().getColor(R.color.text_color_normal_dark));
		fragment.mTvTip.setText("请输入原手势密码");
	}

	@Override
	public void onVerifyResult(boolean matched, List<Integer> password) {
		if (matched) {
			if (fragment.type == 1) {
				//直接关闭手势密码界面
				fragment.setFragmentResult(-1, (Bundle) null);
				fragment.pop();
			} else {
				//跳转到设置手势密码界面
				fragment.startWithPop(PatternLockSettingFragment.newInstance(2));
			}
		} else {
			fragment.mTvTip.setTextColor(fragment.getResources().getColor(R.color.text_color_red_tip));
			// A pattern with fewer than four points is reported as too short, not as a wrong
			// pattern.
			if (password.size() < 4) {
				fragment.mTvTip.setText("至少连续绘制四个点");
			} else {
				// With zero tries left, the tip asks for the login password instead of showing a
				// remaining count.
				if (fragment.mGestureLockLayout.getTryTimes() == 0) {
					fragment.mTvTip.setText("验证失败，请验证登录密码");
				} else {
					fragment.mTvTip.setText(("手势输入错误,您还可以输入" + fragment.mGestureLockLayout.getTryTimes()) + "次");
				}
			}
		}
	}

	/**
	 * 忘记密码
	 */
	@Override
	public void onTooManyFailures() {
		fragment.step = 1;
		fragment.showPasswordDialog();
	}
}
