/*
 * Sends a debounced tap on the search bar to ContactNewFragment.onViewClicked with the view.
 * Several contacts-page rows share that handler, and the view tells them apart.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The contacts page's search bar was tapped.
 */
class FriendSwitchListener extends DebouncingOnClickListener {
    final ContactNewFragment_ViewBinding binding;
    final ContactNewFragment target;

    FriendSwitchListener(ContactNewFragment_ViewBinding binding, ContactNewFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
