/*
 * Asks the presenter for the next page of promotions.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.mvp.mine.presenter.FavourableActivityPresenter;

/**
 * The promotions list reached its end: the next page.
 */
class ActivityLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final FavourableActivityFragment fragment;

    ActivityLoadMoreListener(FavourableActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages count from 0, so with a page size of 10 and 20 entries loaded, page 2 is asked
        // for; 25 entries also give page 2.
        fragment.mPresenter.requestList(fragment.entries.size() / FavourableActivityPresenter.PAGE_SIZE);
    }
}
