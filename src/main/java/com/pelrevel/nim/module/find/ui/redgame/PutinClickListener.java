package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link RedGameSendDoreFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class PutinClickListener extends DebouncingOnClickListener {
    final RedGameSendDoreFragment target;

    PutinClickListener(RedGameSendDoreFragment_ViewBinding binding, RedGameSendDoreFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
