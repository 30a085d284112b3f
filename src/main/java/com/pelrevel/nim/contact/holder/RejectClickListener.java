/*
 * Marks the row as sending, then passes the row's verification message to the holder's listener as
 * a rejection, as the agree button does.
 */
package com.pelrevel.nim.contact.holder;

import android.view.View;

/**
 * The reject button of a verification row.
 */
class RejectClickListener implements View.OnClickListener {
    final VerifyMessageHolder holder;

    RejectClickListener(VerifyMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showSending();
        holder.listener.onReject(holder.message);
    }
}
