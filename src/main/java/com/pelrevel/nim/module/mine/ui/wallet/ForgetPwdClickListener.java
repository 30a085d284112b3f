package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on tv_forget in ChangePayPwdFragment, handed to the page's onViewClicked.
 */
class ForgetPwdClickListener extends DebouncingOnClickListener {
    final ChangePayPwdFragment target;

    ForgetPwdClickListener(ChangePayPwdFragment_ViewBinding binding, ChangePayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
