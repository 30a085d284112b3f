/*
 * Asks the presenter for the next page of handled application records.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.mvp.mine.presenter.FavourableApplyRecordPresenter;

/**
 * The handled applications reached their end: the next page.
 */
class RecordedLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final FavourableApplyRecordedFragment fragment;

    RecordedLoadMoreListener(FavourableApplyRecordedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is the loaded count divided by the page size, rounded down, so 30 records with
        // a page size of 10 ask for page 3; the second argument is always 1.
        fragment.mPresenter.requestRecords(fragment.records.size() / FavourableApplyRecordPresenter.PAGE_SIZE, 1);
    }
}
