/*
 * Sends taps on the start-time field to the fragment's shared onViewClicked, which tells views
 * apart by the tapped view; the debouncing base ignores rapid repeat taps.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on tv_start_time in WalletDetailFragment, handed to the page's onViewClicked.
 */
class StartTimeClickListener extends DebouncingOnClickListener {
    final WalletDetailFragment target;

    StartTimeClickListener(WalletDetailFragment_ViewBinding binding, WalletDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
