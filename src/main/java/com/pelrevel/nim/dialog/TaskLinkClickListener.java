package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The second choice row of BottomPictureDialog: closes the sheet and runs the second listener.
 */
class TaskLinkClickListener implements View.OnClickListener {
    final BottomPictureDialog dialog;

    TaskLinkClickListener(BottomPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.selectTwoListener != null) {
            dialog.selectTwoListener.onClick(v);
        }
    }
}
