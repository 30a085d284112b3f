package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on iv_clear2 in ChangePayPwdFragment, handed to the page's onViewClicked.
 */
class Clear2ClickListener extends DebouncingOnClickListener {
    final ChangePayPwdFragment target;

    Clear2ClickListener(ChangePayPwdFragment_ViewBinding binding, ChangePayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
