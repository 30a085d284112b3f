package com.pelrevel.nim.module.find.ui.redgame;

/**
 * The bullfight packet's game time is over: its result is asked for.
 */
class CountDownFinishTask implements Runnable {
    final BullfightRedPackResultFragment fragment;

    CountDownFinishTask(BullfightRedPackResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }
}
