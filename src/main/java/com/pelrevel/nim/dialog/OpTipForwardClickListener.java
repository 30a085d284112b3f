package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * 转发 in the favourite's tip: closes the tip and reports the choice.
 */
class OpTipForwardClickListener implements View.OnClickListener {
    final OpTipPopup popup;

    OpTipForwardClickListener(OpTipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        if (popup.listener != null) {
            popup.listener.onForward();
        }
    }
}
