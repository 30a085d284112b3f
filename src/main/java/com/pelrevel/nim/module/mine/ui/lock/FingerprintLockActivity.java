/*
 * Lock screen that shows the logged-in user's avatar and formatted phone number and asks for
 * fingerprint verification, opening the fingerprint dialog as soon as data is initialised. The
 * fingerprint icon or label reopens that dialog. The login text asks for confirmation before
 * switching account. The dialog pauses and resumes with the activity. A failed verification clears
 * the session and logs out before explaining why.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.dialog.FingerprintDialog;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.dialog.TipSureDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.team.SessionCleaner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.StringUtils;

public class FingerprintLockActivity extends FragmentHostActivity {

	@BindView(R.id.iv_portrait)
	RoundedImageView mIvPortrait;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;

	int retryCount = 0;

	/**
	 * Only the latest dialog is held; each showFingerprintDialog call replaces it, so pause and
	 * resume reach only the newest one.
	 */
	private FingerprintDialog fingerprintDialog;

	@OnClick({R.id.iv_finger, R.id.tv_finger, R.id.tv_login})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_finger:
			case R.id.tv_finger:
				showFingerprintDialog();
				break;
			case R.id.tv_login:
				showSwitchAccountDialog();
				break;
			default:
				break;
		}
	}

	private void showFingerprintDialog() {
		fingerprintDialog = new FingerprintDialog(mContext);
		fingerprintDialog.setListener(new FingerprintDialogListener(this));
		fingerprintDialog.onShowDialog();
	}

	private void showSwitchAccountDialog() {
		TipSureCancelDialog dialog = new TipSureCancelDialog(mContext);
		dialog.setTipWithSure("确定登录其他账号？", new SwitchAccountListener(this));
		dialog.show();
	}

	@Override
	protected BasePresenter createPresenter() {
		// No presenter; user data comes straight from LoginManager.
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fingerprint_lock;
	}

	@Override
	protected void initData() {
		//获取用户信息、头像、手机号
		EventBusUtil.register(mContext);
		mTvPhone.setText(StringUtils.formatPhone(LoginManager.getInstance().getPhone()));
		//加载头像
		Glide.with(this)
				.load(LoginManager.getInstance().getAvatar())
				.apply(new RequestOptions()
						.centerCrop()
						.error(R.mipmap.ic_default_portrait)
						.placeholder(R.mipmap.ic_default_portrait))
				.into(mIvPortrait);

		// Opened right after the views are filled, so the user is prompted without tapping
		// anything.
		showFingerprintDialog();
	}

	@Override
	public void hideLoading() {

	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, FingerprintLockActivity.class));
		// Slides the screen in from the bottom; finish plays the matching slide-out, so the two
		// animations belong together.
		activity.overridePendingTransition(R.anim.form_bottom, R.anim.no_anim);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.to_bottom);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The isShowing check skips dialogs that were never created or are already dismissed.
		if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
			fingerprintDialog.pauseFingerprint();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
			fingerprintDialog.resumeFingerprint();
		}
	}

	/**
	 * 验证登录失效提示框
	 */
	final void showLoginExpiredDialog() {
		// Session and login state are cleared before the dialog appears, so they are gone whatever
		// the user then does with the dialog.
		SessionCleaner.clear();
		LoginManager.getInstance().logout();
		TipSureDialog sureDialog = new TipSureDialog(mContext);
		sureDialog.setContent("验证失败", "为了保障您的账户安全，请重新登录", new LoginExpiredListener(this));
		sureDialog.show();
	}
}
