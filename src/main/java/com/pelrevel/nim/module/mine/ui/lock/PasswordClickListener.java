package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on tv_pwd in VerifyPatternFragment, handed to the page's onViewClicked.
 */
class PasswordClickListener extends DebouncingOnClickListener {
    final VerifyPatternFragment target;

    PasswordClickListener(VerifyPatternFragment_ViewBinding binding, VerifyPatternFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
