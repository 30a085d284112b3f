package com.pelrevel.nim.module.find.ui;

/**
 * The issue on sale has closed: the next round is asked for.
 */
class ClosedRefreshRunnable implements Runnable {
    final EntertainmentTwoGameFragment fragment;

    ClosedRefreshRunnable(EntertainmentTwoGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.presenter != null) {
            fragment.presenter.loadRateAndTime(fragment.gameType);
        }
    }
}
