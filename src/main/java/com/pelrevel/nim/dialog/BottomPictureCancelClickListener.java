/*
 * Closes the picture sheet when its cancel row is tapped, calling no listener.
 */
package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The cancel row of BottomPictureDialog.
 */
class BottomPictureCancelClickListener implements View.OnClickListener {
    final BottomPictureDialog dialog;

    BottomPictureCancelClickListener(BottomPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
