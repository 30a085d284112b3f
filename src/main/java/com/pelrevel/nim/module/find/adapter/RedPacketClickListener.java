package com.pelrevel.nim.module.find.adapter;

import android.view.View;

/**
 * A tap on a bullfight packet of the chat: reports its row to the adapter's listener.
 */
class RedPacketClickListener implements View.OnClickListener {
    final RedPacketChatAdapter adapter;
    final int position;

    RedPacketClickListener(RedPacketChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onReceiveClick(position);
        }
    }
}
