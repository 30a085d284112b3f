/*
 * Forwards a debounced tap on FingerprintLockActivity's login text to its onViewClicked. The view
 * is passed on, so the screen can tell which control fired.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on tv_login in FingerprintLockActivity, handed to the page's onViewClicked.
 */
class OtherLoginClickListener extends DebouncingOnClickListener {
    final FingerprintLockActivity target;

    OtherLoginClickListener(FingerprintLockActivity_ViewBinding binding, FingerprintLockActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
