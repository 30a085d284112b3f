package com.pelrevel.nim.module.find.adapter;

import android.view.View;

/**
 * A tap on "详情" of a bullfight result in the chat: reports its row to the adapter's listener.
 */
class NnDetailClickListener implements View.OnClickListener {
    final RedPacketChatAdapter adapter;
    final int position;

    NnDetailClickListener(RedPacketChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDetailClick(position);
        }
    }
}
