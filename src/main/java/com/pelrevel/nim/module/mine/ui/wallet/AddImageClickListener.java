/*
 * Routes taps on the recharge proof's add-image button to RechargeSubmitFragment.onViewClicked,
 * passing the view so the page can tell which control fired.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on iv_add in RechargeSubmitFragment, handed to the page's onViewClicked.
 */
class AddImageClickListener extends DebouncingOnClickListener {
    final RechargeSubmitFragment target;

    AddImageClickListener(RechargeSubmitFragment_ViewBinding binding, RechargeSubmitFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
