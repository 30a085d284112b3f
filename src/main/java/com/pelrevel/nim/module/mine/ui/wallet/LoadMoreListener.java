package com.pelrevel.nim.module.mine.ui.wallet;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The wallet detail list reached its end: the next page.
 */
class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final WalletDetailFragment fragment;

    LoadMoreListener(WalletDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.requestDetails(1);
    }
}
