package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The cancel (left) button of SeriousWarnDialog: closes it without confirming.
 */
class SeriousWarnCancelClickListener implements View.OnClickListener {
    final SeriousWarnDialog dialog;

    SeriousWarnCancelClickListener(SeriousWarnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
