/*
 * Forwards a debounced tap on the reset view to the pattern settings page, passing the tapped view
 * so the page's shared onViewClicked can tell which view fired.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on tv_reset in PatternLockSettingFragment, handed to the page's onViewClicked.
 */
class ResetClickListener extends DebouncingOnClickListener {
    final PatternLockSettingFragment target;

    ResetClickListener(PatternLockSettingFragment_ViewBinding binding, PatternLockSettingFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
