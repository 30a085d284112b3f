/*
 * Forwards a debounced tap to FavourableActivityFragment.onViewClicked with the clicked view; the
 * binding passed to the constructor is not stored, only the target.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_refresh in FavourableActivityFragment, handed to the page's onViewClicked.
 */
class ActivityRefreshClickListener extends DebouncingOnClickListener {
    final FavourableActivityFragment target;

    ActivityRefreshClickListener(FavourableActivityFragment_ViewBinding binding, FavourableActivityFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
