/*
 * Passes a debounced tap on the black list's back button to the same click method of the black
 * list fragment that the add button uses.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The black list's back button was tapped.
 */
class BlackListBackClickListener extends DebouncingOnClickListener {
    final BlackListFragment_ViewBinding binding;
    final BlackListFragment target;

    BlackListBackClickListener(BlackListFragment_ViewBinding binding, BlackListFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The view argument is the only way the handler can tell back from add.
        target.onViewClicked(v);
    }
}
