package com.pelrevel.nim.contact.holder;

import android.view.View;

/**
 * A tap on a verification row: the sender's details.
 */
class TopBarBackClickListener implements View.OnClickListener {
    final VerifyMessageHolder holder;

    TopBarBackClickListener(VerifyMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onDetail(holder.message);
    }
}
