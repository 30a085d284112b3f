package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The cancel button of SendBusinessCardDialog: nothing is sent.
 */
class BusinessCardCancelClickListener implements View.OnClickListener {
    final SendBusinessCardDialog dialog;

    BusinessCardCancelClickListener(SendBusinessCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
