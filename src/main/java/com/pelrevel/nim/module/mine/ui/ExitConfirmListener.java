/*
 * Forwards a debounced click from the edit-name view binding to the fragment's onViewClicked,
 * passing the view so the fragment can tell which control was tapped.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The clear button of the name field was tapped.
 */
class ExitConfirmListener extends DebouncingOnClickListener {
    final EditNameFragment_ViewBinding binding;
    final EditNameFragment target;

    ExitConfirmListener(EditNameFragment_ViewBinding binding, EditNameFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
