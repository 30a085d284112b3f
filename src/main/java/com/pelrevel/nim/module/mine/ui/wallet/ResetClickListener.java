package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_reset in WalletDetailFragment, handed to the page's onViewClicked.
 */
class ResetClickListener extends DebouncingOnClickListener {
    final WalletDetailFragment target;

    ResetClickListener(WalletDetailFragment_ViewBinding binding, WalletDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
