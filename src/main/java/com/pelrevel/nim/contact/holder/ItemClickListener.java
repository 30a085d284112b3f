package com.pelrevel.nim.contact.holder;

import android.view.View;

/**
 * A tap on a black-list row: the list's listener opens the user.
 */
class ItemClickListener implements View.OnClickListener {
    final BlackListViewHolder holder;

    ItemClickListener(BlackListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getAdapter().getListener() != null) {
            holder.getAdapter().getListener().onItemClick(holder.userInfo);
        }
    }
}
