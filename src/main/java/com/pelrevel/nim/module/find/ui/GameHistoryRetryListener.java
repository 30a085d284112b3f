package com.pelrevel.nim.module.find.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link GameHistoryLotteryFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class GameHistoryRetryListener extends DebouncingOnClickListener {
    final GameHistoryLotteryFragment target;

    GameHistoryRetryListener(GameHistoryLotteryFragment_ViewBinding binding, GameHistoryLotteryFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
