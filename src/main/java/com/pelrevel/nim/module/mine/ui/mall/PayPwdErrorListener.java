/*
 * Listens to the wrong-pay-password dialog on the confirm-order page. The dialog reference is kept
 * alongside the page.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import com.pelrevel.nim.dialog.PayPwdErrorDialog;

/**
 * The wrong-pay-password dialog of an order: 重试 asks for the password again.
 */
class PayPwdErrorListener implements PayPwdErrorDialog.PayPwdErrorListener {
    final ConfirmOrderFragment fragment;
    final PayPwdErrorDialog dialog;

    PayPwdErrorListener(ConfirmOrderFragment fragment, PayPwdErrorDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onAction(PayPwdErrorDialog.PayPwdErrorAction action) {
        // Only RETRY does anything: preparePay starts the password step again. Any other action is
        // ignored here.
        if (action == PayPwdErrorDialog.PayPwdErrorAction.RETRY) {
            fragment.preparePay();
        }
    }
}
