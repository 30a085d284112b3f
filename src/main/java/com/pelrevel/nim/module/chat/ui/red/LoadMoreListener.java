package com.pelrevel.nim.module.chat.ui.red;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The received red packets list reached its end: the next page, from the rows held.
 */
final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final RedPacketRecodeInFragment fragment;

    LoadMoreListener(RedPacketRecodeInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.presenter.loadRecords(fragment.records.size());
    }
}
