package com.pelrevel.nim.module.login.ui;

import android.text.TextUtils;

import com.pelrevel.nim.dialog.SmsAttachDialog;

/**
 * The picture code typed in the dialog: asks for the password-reset SMS code with it. Cancel (empty input) sends
 * nothing.
 */
class ForgetSmsAttachListener implements SmsAttachDialog.SmsAttachCallback {
    final ForgetPasswordFragment fragment;
    final String phone;
    final SmsAttachDialog dialog;

    ForgetSmsAttachListener(ForgetPasswordFragment fragment, String phone, SmsAttachDialog dialog) {
        this.fragment = fragment;
        this.phone = phone;
        this.dialog = dialog;
    }

    @Override
    public void onAttach(String input, String imageId) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        fragment.resetPassword(phone, input, imageId);
    }
}
