/*
 * Wraps a fragment's onViewClicked in a lambda picked by the constructor, so one debounced
 * listener class serves both AitContactSelectorFragment and ForwardFragment. doClick only runs the
 * stored action.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of AitContactSelectorFragment and ForwardFragment, handed to its click method.
 */
final class BackViewClickListener extends DebouncingOnClickListener {
    private final View.OnClickListener action;

    BackViewClickListener(AitContactSelectorFragment_ViewBinding binding, AitContactSelectorFragment target) {
        action = v -> target.onViewClicked(v);
    }

    BackViewClickListener(ForwardFragment_ViewBinding binding, ForwardFragment target) {
        action = v -> target.onViewClicked(v);
    }

    @Override
    public void doClick(View v) {
        action.onClick(v);
    }
}
