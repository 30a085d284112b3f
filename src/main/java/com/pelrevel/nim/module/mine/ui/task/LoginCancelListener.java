/*
 * Handles the cancel button of the task center's login prompt by dismissing the dialog it was
 * built with; no login or navigation happens on this path.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

import com.pelrevel.nim.dialog.TipSureCancelDialog;

/**
 * 暂不登录 in the task center's login prompt: the prompt closes.
 */
class LoginCancelListener implements View.OnClickListener {
    final TaskCenterFragment fragment;
    final TipSureCancelDialog dialog;

    LoginCancelListener(TaskCenterFragment fragment, TipSureCancelDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
