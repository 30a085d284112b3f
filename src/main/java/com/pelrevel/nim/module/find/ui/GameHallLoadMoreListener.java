package com.pelrevel.nim.module.find.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Load more of the lottery games: they come in one page, so the list is loaded again.
 */
class GameHallLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final GameHallListFragment fragment;

    GameHallLoadMoreListener(GameHallListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        if (fragment.mPresenter != null) {
            fragment.mPresenter.loadGameHalls();
        }
    }
}
