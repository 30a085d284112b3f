package com.pelrevel.nim.module.find.ui;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh of the bets settled before today: the first page again.
 */
class HistoryOrderRefreshListener extends PtrDefaultHandler {
    final HistoryOrderFragment fragment;

    HistoryOrderRefreshListener(HistoryOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (fragment.mPresenter != null) {
            fragment.mPresenter.loadBettingRecords(fragment.id, 0, 3);
        }
    }
}
