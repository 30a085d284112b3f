package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on layout_wx in WithdrawalFragment, handed to the page's onViewClicked.
 */
class WxLayoutClickListener extends DebouncingOnClickListener {
    final WithdrawalFragment target;

    WxLayoutClickListener(WithdrawalFragment_ViewBinding binding, WithdrawalFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
