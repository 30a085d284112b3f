/*
 * Sends a debounced tap on the verification row to ContactNewFragment.onViewClicked with the view.
 * Several contacts-page rows share that handler.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The contacts page's verification row was tapped.
 */
class PicChildClickListener extends DebouncingOnClickListener {
    final ContactNewFragment_ViewBinding binding;
    final ContactNewFragment target;

    PicChildClickListener(ContactNewFragment_ViewBinding binding, ContactNewFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
