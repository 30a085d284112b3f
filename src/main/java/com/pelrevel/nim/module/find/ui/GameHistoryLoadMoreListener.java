/*
 * Works out which page of past draws to load next from how many are already shown. Pages start at
 * 0, as the refresh listener loads page 0.
 */
package com.pelrevel.nim.module.find.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.mvp.find.presenter.LotteryRecordPresenter;

/**
 * Load more of the past draws: the page after the draws shown.
 */
class GameHistoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final GameHistoryLotteryFragment fragment;

    GameHistoryLoadMoreListener(GameHistoryLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        if (fragment.mPresenter != null) {
            // Integer division: with a page size of 20 and 40 draws shown, page 2 is asked for.
            // With 45 shown, 45 / 20 is still 2, so a short last page is asked for again.
            int page = fragment.lotteryRecords.size() / LotteryRecordPresenter.PAGE_SIZE;
            fragment.mPresenter.loadLotteryRecords(fragment.id, page);
        }
    }
}
