/*
 * Forwards a debounced tap to FavourableApplyRecordedFragment.onViewClicked with the clicked view;
 * the constructor's binding argument is dropped and only the target is stored.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_refresh in FavourableApplyRecordedFragment, handed to the page's onViewClicked.
 */
class RecordedRefreshClickListener extends DebouncingOnClickListener {
    final FavourableApplyRecordedFragment target;

    RecordedRefreshClickListener(FavourableApplyRecordedFragment_ViewBinding binding, FavourableApplyRecordedFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
