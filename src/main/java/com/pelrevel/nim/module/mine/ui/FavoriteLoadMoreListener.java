package com.pelrevel.nim.module.mine.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The favorites list reached its end: the next page.
 */
class FavoriteLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final FavoriteListFragment fragment;

    FavoriteLoadMoreListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.loadData();
    }
}
