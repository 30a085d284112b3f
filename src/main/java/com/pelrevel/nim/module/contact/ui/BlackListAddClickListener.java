/*
 * Passes a debounced tap on the black list's add button to the black list fragment's click method,
 * which the back button's listener also calls.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The black list's add button was tapped.
 */
class BlackListAddClickListener extends DebouncingOnClickListener {
    final BlackListFragment_ViewBinding binding;
    final BlackListFragment target;

    BlackListAddClickListener(BlackListFragment_ViewBinding binding, BlackListFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The tapped view is passed on unchanged.
        target.onViewClicked(v);
    }
}
