package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link GameListFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class RetryClickListener2 extends DebouncingOnClickListener {
    final GameListFragment target;

    RetryClickListener2(GameListFragment_ViewBinding binding, GameListFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
