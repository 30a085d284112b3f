/*
 * One debounced click class serves the view bindings of three fragments. Each constructor wraps
 * its target's click method in a lambda stored in action, and doClick forwards the clicked view to
 * that lambda.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of ChooseBusinessCardFragment and CustomerSelectFragment and ForwardFragment, handed to its click method.
 */
final class FinishClickListener extends DebouncingOnClickListener {
    /**
     * Exactly one of the three constructors sets this field, so it is non-null on any constructed
     * instance.
     */
    private final View.OnClickListener action;

    FinishClickListener(ChooseBusinessCardFragment_ViewBinding binding, ChooseBusinessCardFragment target) {
        action = v -> target.onViewClicked(v);
    }

    FinishClickListener(CustomerSelectFragment_ViewBinding binding, CustomerSelectFragment target) {
        action = v -> target.onViewClicked(v);
    }

    FinishClickListener(ForwardFragment_ViewBinding binding, ForwardFragment target) {
        action = v -> target.onViewClicked(v);
    }

    @Override
    public void doClick(View v) {
        action.onClick(v);
    }
}
