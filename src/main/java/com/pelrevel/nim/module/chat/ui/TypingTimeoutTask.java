package com.pelrevel.nim.module.chat.ui;

/**
 * No typing notice came for a while: the P2P chat's title shows the partner's name again.
 */
final class TypingTimeoutTask implements Runnable {
    private final P2PChatFragment fragment;

    TypingTimeoutTask(P2PChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.refreshHeader();
        }
    }
}
