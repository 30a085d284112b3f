package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The close icon of the pay-password keypad: closes it without a password (a dismiss listener set
 * on the dialog hears of it).
 */
class PayPwdCloseClickListener implements View.OnClickListener {
    final PayPwdInputDialog dialog;

    PayPwdCloseClickListener(PayPwdInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
