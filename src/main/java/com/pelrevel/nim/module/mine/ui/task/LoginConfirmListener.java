/*
 * Handles the confirm button of the task center's login prompt: the dialog is dismissed first,
 * then LoginManager's logout runs with the hosting activity.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.module.main.ui.LoginManager;

/**
 * 前往登录 in the task center's login prompt: the login screen.
 */
class LoginConfirmListener implements View.OnClickListener {
    final TaskCenterFragment fragment;
    final TipSureCancelDialog dialog;

    LoginConfirmListener(TaskCenterFragment fragment, TipSureCancelDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // getActivity() is null once the fragment is detached; the dialog still closes but logout
        // is skipped.
        if (fragment.getActivity() != null) {
            LoginManager.getInstance().logout(fragment.getActivity(), false);
        }
    }
}
