package com.pelrevel.nim.module.contact.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Scrolling to the end of the article list loads the next page.
 */
class ArticleLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final SubscriptionDetailFragment fragment;

    ArticleLoadMoreListener(SubscriptionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.loadPage(1);
    }
}
