/*
 * Turns the adapter's load-more request into a presenter call for the next page of
 * FavourableApplyRecordingFragment's records.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.mvp.mine.presenter.FavourableApplyRecordPresenter;

/**
 * The waiting applications reached their end: the next page.
 */
class RecordingLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final FavourableApplyRecordingFragment fragment;

    RecordingLoadMoreListener(FavourableApplyRecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index is the loaded count divided by the page size, with integer division. For
        // example, with a size of 10, 20 records ask for page 2.
        fragment.mPresenter.requestRecords(fragment.records.size() / FavourableApplyRecordPresenter.PAGE_SIZE, 0);
    }
}
