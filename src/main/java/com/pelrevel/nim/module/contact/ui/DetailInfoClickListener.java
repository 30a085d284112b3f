/*
 * Hands a debounced tap on the info button to SubscriptionDetailFragment.onViewClicked. That
 * method takes no view, so the tapped view is not passed on. DebouncingOnClickListener drops a tap
 * that comes right after the one before it.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The article list's info button was tapped.
 */
class DetailInfoClickListener extends DebouncingOnClickListener {
    final SubscriptionDetailFragment_ViewBinding binding;
    final SubscriptionDetailFragment target;

    DetailInfoClickListener(SubscriptionDetailFragment_ViewBinding binding, SubscriptionDetailFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
