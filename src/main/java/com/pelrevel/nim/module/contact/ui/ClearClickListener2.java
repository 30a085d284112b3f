/*
 * Calls the add friend page's argument-free click handler when its bound clear view gets a
 * debounced tap.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The search page's clear button was tapped.
 */
class ClearClickListener2 extends DebouncingOnClickListener {
    final AddFriendFragment_ViewBinding binding;
    final AddFriendFragment target;

    ClearClickListener2(AddFriendFragment_ViewBinding binding, AddFriendFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // v is not passed on, since the handler takes no arguments.
        target.onViewClicked();
    }
}
