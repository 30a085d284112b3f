/*
 * Marks the row as sending, then passes the row's verification message to the holder's listener as
 * an agreement.
 */
package com.pelrevel.nim.contact.holder;

import android.view.View;

/**
 * The agree button of a verification row.
 */
class AgreeClickListener implements View.OnClickListener {
    final VerifyMessageHolder holder;

    AgreeClickListener(VerifyMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showSending();
        holder.listener.onAgree(holder.message);
    }
}
