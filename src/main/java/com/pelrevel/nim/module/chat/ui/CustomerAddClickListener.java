/*
 * Turns a debounced ButterKnife click into a call on the fragment's click method, passing the
 * clicked view so the fragment can branch on it.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamDedicatedCustomerFragment, handed to its click method.
 */
final class CustomerAddClickListener extends DebouncingOnClickListener {
    private final TeamDedicatedCustomerFragment target;

    /**
     * The binding argument is not stored; only the target is.
     */
    CustomerAddClickListener(TeamDedicatedCustomerFragment_ViewBinding binding, TeamDedicatedCustomerFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.OnClick(v);
    }
}
