package com.pelrevel.nim.module.find.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link ArticleListFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class ArticleRetryClickListener extends DebouncingOnClickListener {
    final ArticleListFragment target;

    ArticleRetryClickListener(ArticleListFragment_ViewBinding binding, ArticleListFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
