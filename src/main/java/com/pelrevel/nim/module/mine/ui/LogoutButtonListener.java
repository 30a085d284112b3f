/*
 * Forwards a debounced logout tap from the settings view binding to the fragment's no-argument
 * onViewClicked. The tapped view is not passed on.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The logout button of the settings page was tapped.
 */
class LogoutButtonListener extends DebouncingOnClickListener {
    final SetFragment_ViewBinding binding;
    final SetFragment target;

    LogoutButtonListener(SetFragment_ViewBinding binding, SetFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
