/*
 * Forwards a debounced click to InviteFragment.onViewClicked and passes the clicked view, so the
 * handler receives the view that was tapped.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The poster button of the invite page was tapped.
 */
class SaveButtonClickListener extends DebouncingOnClickListener {
    final InviteFragment_ViewBinding binding;
    final InviteFragment target;

    SaveButtonClickListener(InviteFragment_ViewBinding binding, InviteFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
