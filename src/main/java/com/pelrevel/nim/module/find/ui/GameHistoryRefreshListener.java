/*
 * Pull-to-refresh reloads the game's past draws from page 0.
 */
package com.pelrevel.nim.module.find.ui;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh of the past draws: the first page again.
 */
class GameHistoryRefreshListener extends PtrDefaultHandler {
    final GameHistoryLotteryFragment fragment;

    GameHistoryRefreshListener(GameHistoryLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Without a presenter nothing is requested.
        if (fragment.mPresenter != null) {
            // Page 0 is the first page; the same number scheme as the load-more listener.
            fragment.mPresenter.loadLotteryRecords(fragment.id, 0);
        }
    }
}
