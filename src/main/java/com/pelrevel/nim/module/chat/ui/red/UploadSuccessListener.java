package com.pelrevel.nim.module.chat.ui.red;

import com.pelrevel.nim.dialog.PayPwdErrorDialog;

/**
 * The wrong-pay-password dialog of the team red packet form: 重试 asks for the password again.
 */
final class UploadSuccessListener implements PayPwdErrorDialog.PayPwdErrorListener {
    private final SendGroupRedPacketFragment fragment;

    UploadSuccessListener(SendGroupRedPacketFragment fragment, PayPwdErrorDialog dialog) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(PayPwdErrorDialog.PayPwdErrorAction action) {
        if (action == PayPwdErrorDialog.PayPwdErrorAction.RETRY) {
            fragment.sendRedPacket();
        }
    }
}
