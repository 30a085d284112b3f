package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_sure in WalletDetailFragment, handed to the page's onViewClicked.
 */
class DetailSureClickListener extends DebouncingOnClickListener {
    final WalletDetailFragment target;

    DetailSureClickListener(WalletDetailFragment_ViewBinding binding, WalletDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
