package com.pelrevel.nim.module.find.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link GameHallListFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class GameHallRetryListener extends DebouncingOnClickListener {
    final GameHallListFragment target;

    GameHallRetryListener(GameHallListFragment_ViewBinding binding, GameHallListFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
