package com.pelrevel.nim.module.mine.ui.mall;

import com.pelrevel.nim.dialog.PayPwdInputDialog;

/**
 * The six digits of the pay password are typed: they are checked before the order is placed.
 */
class PayDialogConfirmListener implements PayPwdInputDialog.PwdInputListener {
    final ConfirmOrderFragment fragment;

    PayDialogConfirmListener(ConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputFinished(String pwd) {
        fragment.queryOrder(pwd);
    }
}
