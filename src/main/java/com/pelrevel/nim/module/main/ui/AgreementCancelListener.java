package com.pelrevel.nim.module.main.ui;

import android.app.Dialog;
import android.view.View;

/**
 * The agreement is refused: the dialog closes and so does the app.
 */
class AgreementCancelListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    AgreementCancelListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
