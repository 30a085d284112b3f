package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link BullfightRedPackResultFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class BullfightRedPackResultBackClickListener extends DebouncingOnClickListener {
    final BullfightRedPackResultFragment target;

    BullfightRedPackResultBackClickListener(BullfightRedPackResultFragment_ViewBinding binding, BullfightRedPackResultFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
