package com.pelrevel.nim.module.find.ui.redgame;

/**
 * A room's red-packet rain is over: the room asks for the rain's state again.
 */
class RainEndRunnable implements Runnable {
    final BullfightRedPackFragment bullfight;
    final GameRedChatFragment redChat;

    RainEndRunnable(BullfightRedPackFragment fragment) {
        this.bullfight = fragment;
        this.redChat = null;
    }

    RainEndRunnable(GameRedChatFragment fragment) {
        this.bullfight = null;
        this.redChat = fragment;
    }

    @Override
    public void run() {
        if (bullfight != null) {
            bullfight.requestRainStatus();
        } else {
            redChat.requestRainConfig();
        }
    }
}
