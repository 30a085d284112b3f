package com.pelrevel.nim.module.find.adapter;

import android.view.View;

/**
 * A tap on a packet of a game room's chat: reports the row and its packet to the adapter's listener.
 */
class FriendSwitchListener implements View.OnClickListener {
    final RedGameChatAdapter adapter;
    final int position;

    FriendSwitchListener(RedGameChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position, adapter.getItem(position));
        }
    }
}
