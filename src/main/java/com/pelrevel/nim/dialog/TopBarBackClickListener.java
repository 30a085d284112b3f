package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The first choice row of BottomPictureDialog: closes the sheet and runs the first listener.
 */
class TopBarBackClickListener implements View.OnClickListener {
    final BottomPictureDialog dialog;

    TopBarBackClickListener(BottomPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.selectOneListener != null) {
            dialog.selectOneListener.onClick(v);
        }
    }
}
