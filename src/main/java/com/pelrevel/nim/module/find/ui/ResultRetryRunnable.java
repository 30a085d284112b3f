package com.pelrevel.nim.module.find.ui;

/**
 * The last issue has no result yet: the round is asked for again.
 */
class ResultRetryRunnable implements Runnable {
    final EntertainmentTwoGameFragment fragment;

    ResultRetryRunnable(EntertainmentTwoGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.presenter != null) {
            fragment.presenter.loadRateAndTime(fragment.gameType);
        }
    }
}
