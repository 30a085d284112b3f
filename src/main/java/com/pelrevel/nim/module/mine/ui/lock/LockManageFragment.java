/*
 * Manages the security screen's fingerprint and gesture-pattern switches, whose saved states are
 * read from shared preferences on start. Switch listeners call the on/off methods. Turning
 * fingerprint on first checks the hardware and enrolled prints. Both fingerprint directions go
 * through a verification dialog, whose mode is kept in verifyMode. Pattern changes open child
 * fragments for a result, and only the success code -1 saves the new state, updates the switch and
 * shows or hides the pattern row. The fingerprint dialog pauses and resumes as the fragment is
 * hidden, shown or lazily loaded.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.dialog.FingerprintDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.SharedPrefsUtil;

/**
 * 安全管理
 */
public class LockManageFragment extends BaseMvpFragment {

	@BindView(R.id.top_bar)
	TopBar mTopBar;
	@BindView(R.id.switch_finger)
	UISwitchButton mSwitchFinger;
	@BindView(R.id.switch_pattern)
	UISwitchButton mSwitchPattern;
	@BindView(R.id.layout_pattern)
	RelativeLayout mLayoutPattern;

	/**
	 * These request codes let onFragmentResult tell a newly set pattern from a verified clear, so
	 * they must stay distinct.
	 */
	private final static int REQUEST_SET_PATTERN = 0x111;
	private final static int REQUEST_VERIFY_PATTERN_CLEAR = 0x222;


	private FingerprintDialog fingerprintDialog;

	/**
	 * Holds the last mode passed to startFingerprintVerify: 1 from onFingerprintSwitchOn and 2
	 * from onFingerprintSwitchOff.
	 */
	int verifyMode = 1;

	public static LockManageFragment newInstance() {
		Bundle args = new Bundle();
		LockManageFragment fragment = new LockManageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_lock_manage;
	}


	/**
	 * 指纹开关打开
	 */
	final void onFingerprintSwitchOn() {
		//检查设备是否支持指纹、是否已录入指纹
		initFingerprintManager();
		// A fresh manager is built just before these checks, so they reflect the current hardware
		// and enrolment.
		if (!fingerprintManager.isHardwareEnable()) {
			final TipDialog tipDialog = new TipDialog(mActivity);
			tipDialog.setTip("设备暂不支持该功能");
			tipDialog.show();
		} else if (!fingerprintManager.isRegisteredFingerprint()) {
			TipSureCancelDialog sureCancelDialog = new TipSureCancelDialog(mActivity);
			sureCancelDialog.setTipWithButtons("设备暂未录入指纹信息，是否马上录入", "取消", "去录入", new EnrollFingerprintListener(this), null);
			sureCancelDialog.show();
		} else {
			startFingerprintVerify(1);
		}
	}

	/**
	 * 指纹开关关闭
	 */
	final void onFingerprintSwitchOff() {
		startFingerprintVerify(2);
	}

	/**
	 * 手势开关打开
	 */
	final void onPatternSwitchOn() {
		startFragmentForResult(PatternLockSettingFragment.newInstance(1), REQUEST_SET_PATTERN);
	}

	/**
	 * 手势开关关闭
	 */
	final void onPatternSwitchOff() {
		startFragmentForResult(VerifyPatternFragment.newInstance(1), REQUEST_VERIFY_PATTERN_CLEAR);
	}


	@Override
	protected void initData() {
		mTopBar.getBackButton().setOnClickListener(new LockManageBackClickListener(this));
		mTopBar.setTitle("安全管理");

		// Both flags default to false, so with nothing saved both switches start off and the
		// pattern row is hidden.
		boolean isFingerprintOn = (boolean) SharedPrefsUtil.get(mActivity, "IS_FINGER_KEY", false);
		boolean isPatternOn = (boolean) SharedPrefsUtil.get(mActivity, "IS_PATTERN_KEY", false);
		mSwitchFinger.setOn(isFingerprintOn);
		mSwitchPattern.setOn(isPatternOn);

		if (isPatternOn) {
			mLayoutPattern.setVisibility(View.VISIBLE);
		} else {
			mLayoutPattern.setVisibility(View.GONE);
		}
	}

	private void initFingerprintManager() {
		// An earlier manager has its identify session cancelled before it is replaced, so the old
		// session does not keep running alongside the new one.
		if (fingerprintManager != null) {
			fingerprintManager.cancelIdentify();
			fingerprintManager = null;
		}
		fingerprintManager = new com.wei.android.lib.fingerprintidentify.FingerprintIdentify(mActivity);
		fingerprintManager.setSupportAndroidL(true);
		fingerprintManager.init();
	}

	private com.wei.android.lib.fingerprintidentify.FingerprintIdentify fingerprintManager;

	private void startFingerprintVerify(int fingerprintMode) {
		verifyMode = fingerprintMode;
		fingerprintDialog = new FingerprintDialog(mActivity);
		fingerprintDialog.setListener(new FingerprintVerifyListener(this));
		fingerprintDialog.onShowDialog();
	}

	@Override
	protected void initEvents() {
		mSwitchFinger.setOnSwitchBeforeListener(new FingerprintSwitchListener(this));
		mSwitchPattern.setOnSwitchBeforeListener(new PatternSwitchListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (fingerprintManager != null) {
			fingerprintManager.cancelIdentify();
			fingerprintManager = null;
		}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// -1 marks success; any other result, such as a cancelled child, leaves the preferences
		// and switches unchanged.
		if (resultCode == -1) {
			if (requestCode == REQUEST_SET_PATTERN) {
				//设置手势密码成功
				SharedPrefsUtil.put(mActivity, "IS_PATTERN_KEY", true);
				mSwitchPattern.setOn(true);
				mLayoutPattern.setVisibility(View.VISIBLE);
			} else if (requestCode == REQUEST_VERIFY_PATTERN_CLEAR) {
				//清除手势密码成功
				SharedPrefsUtil.put(mActivity, "IS_PATTERN_KEY", false);
				// The stored pattern is wiped together with the flag, so no old pattern stays in
				// preferences.
				SharedPrefsUtil.put(mActivity, "PATTERN_PWD_KEY", "");
				mSwitchPattern.setOn(false);
				mLayoutPattern.setVisibility(View.GONE);
			}
		}
	}

	@OnClick(R.id.layout_pattern)
	public void onViewClicked() {
		// Mode 2 verification replaces itself with the pattern-setting screen after a match, so
		// tapping the row changes an existing pattern.
		startFragment(VerifyPatternFragment.newInstance(2));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
			// Hiding the fragment pauses fingerprint sensing behind the scenes, and showing it
			// again resumes sensing.
			if (hidden) {
				fingerprintDialog.pauseFingerprint();
			} else {
				fingerprintDialog.resumeFingerprint();
			}
		}
	}

	@Override
	public void lazyLoad() {
		super.lazyLoad();
		if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
			fingerprintDialog.resumeFingerprint();
		}
	}
}
