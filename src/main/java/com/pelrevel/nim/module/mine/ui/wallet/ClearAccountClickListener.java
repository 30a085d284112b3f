/*
 * Routes taps on the withdrawal page's clear-account icon to WithdrawalFragment.onViewClicked with
 * the tapped view; repeat taps inside the debounce window are dropped.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on iv_clear_account in WithdrawalFragment, handed to the page's onViewClicked.
 */
class ClearAccountClickListener extends DebouncingOnClickListener {
    final WithdrawalFragment target;

    ClearAccountClickListener(WithdrawalFragment_ViewBinding binding, WithdrawalFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
