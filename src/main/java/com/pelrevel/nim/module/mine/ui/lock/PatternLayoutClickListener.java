package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on layout_pattern in LockManageFragment, handed to the page's onViewClicked.
 */
class PatternLayoutClickListener extends DebouncingOnClickListener {
    final LockManageFragment target;

    PatternLayoutClickListener(LockManageFragment_ViewBinding binding, LockManageFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
