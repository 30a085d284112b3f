package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on layout_wx in RechargeFragment, handed to the page's onViewClicked.
 */
class RechargeWxClickListener extends DebouncingOnClickListener {
    final RechargeFragment target;

    RechargeWxClickListener(RechargeFragment_ViewBinding binding, RechargeFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
