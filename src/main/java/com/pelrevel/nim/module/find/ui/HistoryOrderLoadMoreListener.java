package com.pelrevel.nim.module.find.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Load more of the bets settled before today: the ones after those shown.
 */
class HistoryOrderLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final HistoryOrderFragment fragment;

    HistoryOrderLoadMoreListener(HistoryOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        if (fragment.mPresenter != null) {
            fragment.mPresenter.loadBettingRecords(fragment.id, fragment.bettingRecords.size(), 3);
        }
    }
}
