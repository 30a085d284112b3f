package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The sure (right) button of SeriousWarnDialog: closes it and confirms.
 */
class SeriousWarnSureClickListener implements View.OnClickListener {
    final SeriousWarnDialog dialog;

    SeriousWarnSureClickListener(SeriousWarnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}
