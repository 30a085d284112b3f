package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.team.SessionCleaner;

/**
 * 登录其他账号 confirmed on the fingerprint lock screen: the session ends and the login screen opens.
 */
class SwitchAccountListener implements View.OnClickListener {
    final FingerprintLockActivity activity;

    SwitchAccountListener(FingerprintLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SessionCleaner.clear();
        LoginManager.getInstance().logout(activity, false);
    }
}
