package com.pelrevel.nim.module.chat.ui;

import io.reactivex.functions.Consumer;

/**
 * "BUS_REFRESH_MESSAGE" (a red packet's state changed elsewhere): the chat's messages are drawn again.
 */
final class RefreshMessageCallback implements Consumer<Object> {
    private final BaseChatFragment fragment;

    RefreshMessageCallback(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) {
        if (fragment.messageFragment != null && fragment.isAdded()) {
            fragment.messageFragment.reload(fragment.account);
        }
    }
}
