/*
 * Closes BottomTipSureDialog without running the callback that its sure button runs.
 */
package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The cancel button of BottomTipSureDialog.
 */
class LoadMoreListener implements View.OnClickListener {
    final BottomTipSureDialog dialog;

    LoadMoreListener(BottomTipSureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
