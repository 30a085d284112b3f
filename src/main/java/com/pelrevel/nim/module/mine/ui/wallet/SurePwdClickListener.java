package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_sure in ChangePayPwdFragment, handed to the page's onViewClicked.
 */
class SurePwdClickListener extends DebouncingOnClickListener {
    final ChangePayPwdFragment target;

    SurePwdClickListener(ChangePayPwdFragment_ViewBinding binding, ChangePayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
