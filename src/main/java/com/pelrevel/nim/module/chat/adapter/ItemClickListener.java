package com.pelrevel.nim.module.chat.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A tap on a conversation row: tells the list's listener the row's adapter position (headers included).
 */
class ItemClickListener implements View.OnClickListener {
    private final ConversationAdapter adapter;
    private final BaseViewHolder helper;

    ItemClickListener(ConversationAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(helper.getAdapterPosition());
        }
    }
}
