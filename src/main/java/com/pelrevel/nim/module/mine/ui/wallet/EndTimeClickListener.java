package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on tv_end_time in WalletDetailFragment, handed to the page's onViewClicked.
 */
class EndTimeClickListener extends DebouncingOnClickListener {
    final WalletDetailFragment target;

    EndTimeClickListener(WalletDetailFragment_ViewBinding binding, WalletDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
