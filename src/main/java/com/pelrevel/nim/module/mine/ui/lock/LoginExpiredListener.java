package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import com.pelrevel.nim.module.main.ui.LoginManager;

/**
 * The OK of 验证失败 on the fingerprint lock screen (the session is already ended): the login screen opens.
 */
class LoginExpiredListener implements View.OnClickListener {
    final FingerprintLockActivity activity;

    LoginExpiredListener(FingerprintLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().logout(activity, false);
    }
}
