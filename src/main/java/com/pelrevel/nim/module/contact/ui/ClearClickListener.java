/*
 * Calls the edit profile page's clear handler when its bound view gets a debounced tap.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The edit page's clear button was tapped.
 */
class ClearClickListener extends DebouncingOnClickListener {
    final EditProfileFragment_ViewBinding binding;
    final EditProfileFragment target;

    ClearClickListener(EditProfileFragment_ViewBinding binding, EditProfileFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // This handler takes no view argument, so v is not passed on.
        target.onViewClicked();
    }
}
