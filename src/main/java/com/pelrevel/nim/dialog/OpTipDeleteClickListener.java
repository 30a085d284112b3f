package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * 删除 in the favourite's tip: closes the tip and reports the choice.
 */
class OpTipDeleteClickListener implements View.OnClickListener {
    final OpTipPopup popup;

    OpTipDeleteClickListener(OpTipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        if (popup.listener != null) {
            popup.listener.onDelete();
        }
    }
}
