/*
 * Routes taps on the withdrawal page's clear-real-name icon to WithdrawalFragment.onViewClicked
 * with the tapped view; quick repeat taps are dropped by the debounce.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on iv_clear_realname in WithdrawalFragment, handed to the page's onViewClicked.
 */
class ClearRealNameClickListener extends DebouncingOnClickListener {
    final WithdrawalFragment target;

    ClearRealNameClickListener(WithdrawalFragment_ViewBinding binding, WithdrawalFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
