/*
 * Dismisses the success dialog and then finishes the whole host activity, not just the complaint
 * fragment.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import com.pelrevel.nim.dialog.TipSureDialog;

/**
 * OK of the "提交成功" dialog: closes it and the complaint page.
 */
class SuccessDialogCallback implements View.OnClickListener {
    final ComplaintsFragment fragment;
    final TipSureDialog dialog;

    SuccessDialogCallback(ComplaintsFragment fragment, TipSureDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The fragment may already be detached; in that case only the dialog closes.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
