/*
 * Closes ReceiveTimeRedDialog when its sure button is tapped, calling no listener and passing
 * nothing back.
 */
package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The sure button of ReceiveTimeRedDialog.
 */
class ReceiveTimeRedSureClickListener implements View.OnClickListener {
    final ReceiveTimeRedDialog dialog;

    ReceiveTimeRedSureClickListener(ReceiveTimeRedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
