package com.pelrevel.nim.contact.holder;

import android.view.View;

/**
 * The delete button of a black-list row: the list's listener takes the user off the black list.
 */
class DeleteClickListener implements View.OnClickListener {
    final BlackListViewHolder holder;

    DeleteClickListener(BlackListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getAdapter().getListener() != null) {
            holder.getAdapter().getListener().onRemove(holder.userInfo);
        }
    }
}
