package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on search_detail in WalletDetailFragment, handed to the page's onViewClicked.
 */
class SearchClickListener extends DebouncingOnClickListener {
    final WalletDetailFragment target;

    SearchClickListener(WalletDetailFragment_ViewBinding binding, WalletDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
