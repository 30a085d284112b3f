package com.pelrevel.nim.module.find.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link ArticleFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class RetryClickListener extends DebouncingOnClickListener {
    final ArticleFragment target;

    RetryClickListener(ArticleFragment_ViewBinding binding, ArticleFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
