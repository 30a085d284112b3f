package com.pelrevel.nim.module.find.ui;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh of an article list: loads it again from the top.
 */
class ArticleListRefreshListener extends PtrDefaultHandler {
    final ArticleListFragment fragment;

    ArticleListRefreshListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadArticles(0);
    }
}
