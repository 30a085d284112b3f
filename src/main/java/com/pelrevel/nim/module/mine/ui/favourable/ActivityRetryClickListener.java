/*
 * Forwards a debounced tap to FavourableActivityFragment.onViewClicked with the clicked view, the
 * same handler the refresh button uses; only the target is kept from the constructor.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_retry in FavourableActivityFragment, handed to the page's onViewClicked.
 */
class ActivityRetryClickListener extends DebouncingOnClickListener {
    final FavourableActivityFragment target;

    ActivityRetryClickListener(FavourableActivityFragment_ViewBinding binding, FavourableActivityFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
