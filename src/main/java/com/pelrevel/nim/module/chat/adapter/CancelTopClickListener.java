package com.pelrevel.nim.module.chat.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Unpins a conversation: clears tag bit 1 of the recent contact and stores it.
 */
class CancelTopClickListener implements View.OnClickListener {
    private final ConversationAdapter adapter;
    private final BaseViewHolder helper;

    CancelTopClickListener(ConversationAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        TopClickListener.setPinned(adapter, helper, false);
    }
}
