/*
 * Passes a debounced tap on the team card's chat or apply button to the group profile fragment's
 * shared click method.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The team card's chat / apply button was tapped.
 */
class ApplyClickListener extends DebouncingOnClickListener {
    final GroupProfileFragment_ViewBinding binding;
    final GroupProfileFragment target;

    ApplyClickListener(GroupProfileFragment_ViewBinding binding, GroupProfileFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The back listener calls the same method, so the tapped view is what sets the two apart.
        target.onViewClicked(v);
    }
}
