/*
 * Handler for the login prompt's cancel button. A tap only dismisses the dialog it was built with,
 * and the mall page stays as it was.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

import com.pelrevel.nim.dialog.TipSureCancelDialog;

/**
 * 暂不登录 in the mall's login prompt: the prompt closes.
 */
class LoginPromptCancelListener implements View.OnClickListener {
    final ExchangeMallFragment fragment;
    final TipSureCancelDialog dialog;

    LoginPromptCancelListener(ExchangeMallFragment fragment, TipSureCancelDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
