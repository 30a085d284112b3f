/*
 * Routes a debounced submit tap from the feedback view binding to the fragment's onViewClicked,
 * which receives the view so it can tell the controls apart.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The feedback submit button was tapped.
 */
class FeedBackSubmitClickListener extends DebouncingOnClickListener {
    final FeedBackFragment_ViewBinding binding;
    final FeedBackFragment target;

    FeedBackSubmitClickListener(FeedBackFragment_ViewBinding binding, FeedBackFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
