package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link GameHallListNewFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class HallBackClickListener extends DebouncingOnClickListener {
    final GameHallListNewFragment target;

    HallBackClickListener(GameHallListNewFragment_ViewBinding binding, GameHallListNewFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
