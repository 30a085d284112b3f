package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of CustomerSelectFragment, handed to its click method.
 */
final class ClearClickListener extends DebouncingOnClickListener {
    private final CustomerSelectFragment target;

    ClearClickListener(CustomerSelectFragment_ViewBinding binding, CustomerSelectFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
