/*
 * Closes the login prompt, then sends the user to login through the login manager's logout call,
 * with false as its flag.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.module.main.ui.LoginManager;

/**
 * 前往登录 in the mall's login prompt: the login screen.
 */
class LoginPromptSureListener implements View.OnClickListener {
    final ExchangeMallFragment fragment;
    final TipSureCancelDialog dialog;

    LoginPromptSureListener(ExchangeMallFragment fragment, TipSureCancelDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The page may be detached by the time the tap lands, and getActivity() is then null; in
        // that case only the dialog closes.
        if (fragment.getActivity() != null) {
            LoginManager.getInstance().logout(fragment.getActivity(), false);
        }
    }
}
