package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on charge_explain in RechargeFragment, handed to the page's onViewClicked.
 */
class RechargeExplainClickListener extends DebouncingOnClickListener {
    final RechargeFragment target;

    RechargeExplainClickListener(RechargeFragment_ViewBinding binding, RechargeFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
