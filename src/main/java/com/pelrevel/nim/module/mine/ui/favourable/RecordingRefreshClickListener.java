/*
 * Forwards a debounced tap on FavourableApplyRecordingFragment's refresh button to its
 * onViewClicked. The tapped view is passed on, so the page can tell this button from its others.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_refresh in FavourableApplyRecordingFragment, handed to the page's onViewClicked.
 */
class RecordingRefreshClickListener extends DebouncingOnClickListener {
    final FavourableApplyRecordingFragment target;

    RecordingRefreshClickListener(FavourableApplyRecordingFragment_ViewBinding binding, FavourableApplyRecordingFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
