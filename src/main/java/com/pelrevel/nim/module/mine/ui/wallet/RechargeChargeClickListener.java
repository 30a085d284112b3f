package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_charge in RechargeFragment, handed to the page's onViewClicked.
 */
class RechargeChargeClickListener extends DebouncingOnClickListener {
    final RechargeFragment target;

    RechargeChargeClickListener(RechargeFragment_ViewBinding binding, RechargeFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
