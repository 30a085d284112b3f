package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on tv_login in PatternLockActivity, handed to the page's onViewClicked.
 */
class LoginClickListener extends DebouncingOnClickListener {
    final PatternLockActivity target;

    LoginClickListener(PatternLockActivity_ViewBinding binding, PatternLockActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
