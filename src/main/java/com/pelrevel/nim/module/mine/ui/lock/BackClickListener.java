/*
 * Forwards a debounced tap on PatternLockSettingFragment's back icon to its onViewClicked. The
 * view is passed on, so that method can tell which control fired.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on iv_back in PatternLockSettingFragment, handed to the page's onViewClicked.
 */
class BackClickListener extends DebouncingOnClickListener {
    final PatternLockSettingFragment target;

    BackClickListener(PatternLockSettingFragment_ViewBinding binding, PatternLockSettingFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
