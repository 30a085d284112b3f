package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The cancel row of the bottom list: closes the list without a choice.
 */
class BottomListCancelClickListener implements View.OnClickListener {
    final BottomListDialog dialog;

    BottomListCancelClickListener(BottomListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
