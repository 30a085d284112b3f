/*
 * Closes the swiped menu, then hands the row's message to the holder's listener for deletion.
 */
package com.pelrevel.nim.contact.holder;

import android.view.View;

/**
 * The delete button under a swiped verification row.
 */
class VerifyDeleteListener implements View.OnClickListener {
    final VerifyMessageHolder holder;

    VerifyDeleteListener(VerifyMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The menu closes even when no listener is set, so the row never stays swiped open.
        holder.swipeLayout.closeMenu();
        if (holder.listener != null) {
            holder.listener.onDelete(holder.message);
        }
    }
}
