package com.pelrevel.nim.module.mine.ui.mall;

import android.content.DialogInterface;

/**
 * The pay password dialog closed (typed through or closed): the pay button works again.
 */
class PayPwdInputListener implements DialogInterface.OnDismissListener {
    final ConfirmOrderFragment fragment;

    PayPwdInputListener(ConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.btn_pay != null) {
            fragment.btn_pay.setEnabled(true);
        }
    }
}
