package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import com.pelrevel.nim.module.main.ui.LoginManager;

/**
 * The OK of 验证失败 on the verify-pattern page (the session is already ended): the login screen opens.
 */
class ReloginDialogListener implements View.OnClickListener {
    final VerifyPatternFragment fragment;

    ReloginDialogListener(VerifyPatternFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            LoginManager.getInstance().logout(fragment.getActivity(), false);
        }
    }
}
