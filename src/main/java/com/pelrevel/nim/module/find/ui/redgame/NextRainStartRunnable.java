package com.pelrevel.nim.module.find.ui.redgame;

/**
 * The wait for the next red-packet rain of the mine / golden-gun room is over: the rain's state is asked for.
 */
class NextRainStartRunnable implements Runnable {
    final GameRedChatFragment fragment;

    NextRainStartRunnable(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestRainConfig();
    }
}
