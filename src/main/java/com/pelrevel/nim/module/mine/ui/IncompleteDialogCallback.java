/*
 * Dismisses the incomplete-information tip dialog when its OK is tapped. The complaint page is
 * held but not touched, so nothing is sent.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import com.pelrevel.nim.dialog.TipSureDialog;

/**
 * OK of the "信息不完整" dialog: closes it.
 */
class IncompleteDialogCallback implements View.OnClickListener {
    final ComplaintsFragment fragment;
    final TipSureDialog dialog;

    IncompleteDialogCallback(ComplaintsFragment fragment, TipSureDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
