/*
 * Sends a debounced tap on the more button to SubscriptionInfoFragment.onViewClicked with the
 * view, the same handler FollowClickListener uses.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The subscription profile's "more" button was tapped.
 */
class MoreClickListener extends DebouncingOnClickListener {
    final SubscriptionInfoFragment_ViewBinding binding;
    final SubscriptionInfoFragment target;

    MoreClickListener(SubscriptionInfoFragment_ViewBinding binding, SubscriptionInfoFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
