package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_sure in SetPayPwdFragment, handed to the page's onViewClicked.
 */
class SureClickListener extends DebouncingOnClickListener {
    final SetPayPwdFragment target;

    SureClickListener(SetPayPwdFragment_ViewBinding binding, SetPayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
