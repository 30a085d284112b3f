package com.pelrevel.nim.module.chat.ui.packgame;

/**
 * Shortly after a bullfight packet's time is up: its result again, now settled.
 */
final class CountdownFinishRunnable implements Runnable {
    private final TeamBullfightRedPackDetailFragment fragment;

    CountdownFinishRunnable(TeamBullfightRedPackDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.presenter != null && fragment.isAdded()) {
            fragment.presenter.loadDetail(fragment.redId);
        }
    }
}
