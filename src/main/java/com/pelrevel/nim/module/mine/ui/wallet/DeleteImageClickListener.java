/*
 * Routes taps on the recharge proof's delete-image icon to RechargeSubmitFragment.onViewClicked,
 * passing the view so the shared handler can tell which control fired.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on iv_del in RechargeSubmitFragment, handed to the page's onViewClicked.
 */
class DeleteImageClickListener extends DebouncingOnClickListener {
    final RechargeSubmitFragment target;

    DeleteImageClickListener(RechargeSubmitFragment_ViewBinding binding, RechargeSubmitFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
