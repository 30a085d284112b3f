package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of ForwardFragment, handed to its click method.
 */
final class ChoseClickListener extends DebouncingOnClickListener {
    private final ForwardFragment target;

    ChoseClickListener(ForwardFragment_ViewBinding binding, ForwardFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
