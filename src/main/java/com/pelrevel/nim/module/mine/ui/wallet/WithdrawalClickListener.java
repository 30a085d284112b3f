package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_withdrawal in WithdrawalFragment, handed to the page's onViewClicked.
 */
class WithdrawalClickListener extends DebouncingOnClickListener {
    final WithdrawalFragment target;

    WithdrawalClickListener(WithdrawalFragment_ViewBinding binding, WithdrawalFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
