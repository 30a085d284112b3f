package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.team.SessionCleaner;

/**
 * 重新登录 after a forgotten pattern: the session ends and the login screen opens.
 */
class ReloginClickListener implements View.OnClickListener {
    final PatternLockActivity activity;

    ReloginClickListener(PatternLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SessionCleaner.clear();
        LoginManager.getInstance().logout(activity, false);
    }
}
