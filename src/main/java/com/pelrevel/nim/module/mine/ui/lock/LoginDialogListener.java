package com.pelrevel.nim.module.mine.ui.lock;

import android.provider.Settings;
import android.text.TextUtils;

import com.pelrevel.nim.dialog.LoginDialog;
import com.pelrevel.nim.module.main.ui.LoginManager;

/**
 * The login password typed instead of the pattern: checked by logging in again with the caller's phone
 * (the page then gets onLoginSuccess or onVerifyFailed).
 */
class LoginDialogListener implements LoginDialog.LoginListener {
    final VerifyPatternFragment fragment;

    LoginDialogListener(VerifyPatternFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String content) {
        if (TextUtils.isEmpty(content)) {
            fragment.showToast("请输入登录密码");
            return;
        }
        String deviceId = Settings.Secure.getString(fragment.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        fragment.mPresenter.login(LoginManager.getInstance().getPhone(), content, deviceId == null ? "" : deviceId);
    }

    @Override
    public void onCancel() {
    }
}
