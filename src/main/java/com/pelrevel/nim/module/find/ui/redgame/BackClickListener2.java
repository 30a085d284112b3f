package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link RedGameSendPackageFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class BackClickListener2 extends DebouncingOnClickListener {
    final RedGameSendPackageFragment target;

    BackClickListener2(RedGameSendPackageFragment_ViewBinding binding, RedGameSendPackageFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
