/*
 * Passes a debounced tap on the contact picker's finish button to the picker fragment's shared
 * click method.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The contact picker's finish button was tapped.
 */
class ContactSelectClickListener extends DebouncingOnClickListener {
    final ContactSelectFragment_ViewBinding binding;
    final ContactSelectFragment target;

    ContactSelectClickListener(ContactSelectFragment_ViewBinding binding, ContactSelectFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The debouncing base drops a second tap that comes before clicks are re-enabled, so a
        // quick double tap reaches this handler once.
        target.onViewClicked(v);
    }
}
