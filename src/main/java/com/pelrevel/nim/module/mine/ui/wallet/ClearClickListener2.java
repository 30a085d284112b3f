package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on iv_clear2 in SetPayPwdFragment, handed to the page's onViewClicked.
 */
class ClearClickListener2 extends DebouncingOnClickListener {
    final SetPayPwdFragment target;

    ClearClickListener2(SetPayPwdFragment_ViewBinding binding, SetPayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
