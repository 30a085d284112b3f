package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link BullfightRedPackFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class BullfightRedPackStartIconClickListener extends DebouncingOnClickListener {
    final BullfightRedPackFragment target;

    BullfightRedPackStartIconClickListener(BullfightRedPackFragment_ViewBinding binding, BullfightRedPackFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
