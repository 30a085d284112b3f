package com.pelrevel.nim.module.find.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Load more of an article list: the next page after the articles shown.
 */
class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ArticleListFragment fragment;

    LoadMoreListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.loadArticles(1);
    }
}
