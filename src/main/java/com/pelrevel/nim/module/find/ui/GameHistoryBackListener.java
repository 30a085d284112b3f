package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * The back button of the past draws page.
 */
class GameHistoryBackListener implements View.OnClickListener {
    final GameHistoryLotteryFragment fragment;

    GameHistoryBackListener(GameHistoryLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
