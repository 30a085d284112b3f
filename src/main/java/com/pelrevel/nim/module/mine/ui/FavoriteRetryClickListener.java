/*
 * Passes a debounced tap from the favorites list view binding to the fragment's onViewClicked with
 * the tapped view, so quick repeated taps reach it only once.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The retry button of the favorites list was tapped.
 */
class FavoriteRetryClickListener extends DebouncingOnClickListener {
    final FavoriteListFragment_ViewBinding binding;
    final FavoriteListFragment target;

    FavoriteRetryClickListener(FavoriteListFragment_ViewBinding binding, FavoriteListFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
