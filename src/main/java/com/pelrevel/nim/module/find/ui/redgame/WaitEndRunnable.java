package com.pelrevel.nim.module.find.ui.redgame;

/**
 * The wait for the next red-packet rain of the bullfight room is over: the rain's state is asked for.
 */
class WaitEndRunnable implements Runnable {
    final BullfightRedPackFragment fragment;

    WaitEndRunnable(BullfightRedPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestRainStatus();
    }
}
