/*
 * Forwards a debounced tap on FavourableApplyRecordedFragment's retry button to its onViewClicked.
 * The tapped view is passed on, so that method can tell which control fired.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_retry in FavourableApplyRecordedFragment, handed to the page's onViewClicked.
 */
class RecordedRetryClickListener extends DebouncingOnClickListener {
    final FavourableApplyRecordedFragment target;

    RecordedRetryClickListener(FavourableApplyRecordedFragment_ViewBinding binding, FavourableApplyRecordedFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
