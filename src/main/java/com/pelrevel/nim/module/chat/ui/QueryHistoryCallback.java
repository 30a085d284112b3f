package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The team chat's latest messages: the newest is kept as the point up to which "clear history" hides messages.
 */
final class QueryHistoryCallback extends RequestCallbackWrapper<List<IMMessage>> {
    private final TeamProfileDetailFragment fragment;

    QueryHistoryCallback(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, List<IMMessage> result, Throwable exception) {
        if (result == null) {
            return;
        }
        for (IMMessage message : result) {
            if (fragment.messageHolder[0] == null || message.getTime() > fragment.messageHolder[0].getTime()) {
                fragment.messageHolder[0] = message;
            }
        }
    }
}
