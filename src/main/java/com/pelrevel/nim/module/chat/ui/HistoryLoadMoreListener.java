package com.pelrevel.nim.module.chat.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The end of the found messages was reached: searches on from the last one.
 */
final class HistoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final SearchHistoryFragment fragment;

    HistoryLoadMoreListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        if (fragment.messages.isEmpty()) {
            fragment.adapter.loadMoreEnd();
            return;
        }
        fragment.searchMessages(fragment.mEtContent.getText().toString(), true);
    }
}
