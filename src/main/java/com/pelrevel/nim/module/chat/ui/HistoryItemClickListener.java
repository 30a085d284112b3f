/*
 * Opens the chat that a found message belongs to, anchored at that message. Team messages go to
 * the team chat, and every other session type goes to the one-to-one chat.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A tap on a found message opens its chat at that message.
 */
final class HistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SearchHistoryFragment fragment;

    HistoryItemClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the fragment's messages list directly, so the adapter must show
        // that list in the same order.
        IMMessage message = fragment.messages.get(position);
        if (message.getSessionType() == SessionTypeEnum.Team) {
            TeamChatFragment.startTeamChatAt(fragment, message.getSessionId(), message);
        } else {
            // For a P2P message the session id is the partner's account.
            P2PChatFragment.openWithAnchor(fragment, message.getSessionId(), message);
        }
    }
}
