package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The sure button of SendBusinessCardDialog: closes it and hands the card type, the shared user or
 * team and the typed note to the listener.
 */
class BusinessCardSureClickListener implements View.OnClickListener {
    final SendBusinessCardDialog dialog;

    BusinessCardSureClickListener(SendBusinessCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCardSent(dialog.cardType, dialog.targetId, dialog.contentEdit.getText().toString().trim());
        }
    }
}
