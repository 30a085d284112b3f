package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on iv_clear3 in ChangePayPwdFragment, handed to the page's onViewClicked.
 */
class Clear3ClickListener extends DebouncingOnClickListener {
    final ChangePayPwdFragment target;

    Clear3ClickListener(ChangePayPwdFragment_ViewBinding binding, ChangePayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
