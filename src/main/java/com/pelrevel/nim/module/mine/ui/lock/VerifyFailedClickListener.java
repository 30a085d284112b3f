package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import com.pelrevel.nim.module.main.ui.LoginManager;

/**
 * The OK of 验证失败 on the pattern lock screen (the session is already ended): the login screen opens.
 */
class VerifyFailedClickListener implements View.OnClickListener {
    final PatternLockActivity activity;

    VerifyFailedClickListener(PatternLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().logout(activity, false);
    }
}
