package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on tv_forget in PatternLockActivity, handed to the page's onViewClicked.
 */
class ForgetClickListener extends DebouncingOnClickListener {
    final PatternLockActivity target;

    ForgetClickListener(PatternLockActivity_ViewBinding binding, PatternLockActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
