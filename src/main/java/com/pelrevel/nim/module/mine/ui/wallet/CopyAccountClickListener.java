/*
 * Routes taps on the recharge page's second copy button to RechargeSubmitFragment.onViewClicked,
 * passing the view so the shared handler can tell which button fired.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_cp2 in RechargeSubmitFragment, handed to the page's onViewClicked.
 */
class CopyAccountClickListener extends DebouncingOnClickListener {
    final RechargeSubmitFragment target;

    CopyAccountClickListener(RechargeSubmitFragment_ViewBinding binding, RechargeSubmitFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
