package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link BullfightSendRedPackFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class RedPackBackClickListener extends DebouncingOnClickListener {
    final BullfightSendRedPackFragment target;

    RedPackBackClickListener(BullfightSendRedPackFragment_ViewBinding binding, BullfightSendRedPackFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
