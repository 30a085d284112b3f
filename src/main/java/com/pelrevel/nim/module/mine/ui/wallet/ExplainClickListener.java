package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on withdrawal_explain in WithdrawalFragment, handed to the page's onViewClicked.
 */
class ExplainClickListener extends DebouncingOnClickListener {
    final WithdrawalFragment target;

    ExplainClickListener(WithdrawalFragment_ViewBinding binding, WithdrawalFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
