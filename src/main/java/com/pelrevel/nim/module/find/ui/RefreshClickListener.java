package com.pelrevel.nim.module.find.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link ArticleDetailFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class RefreshClickListener extends DebouncingOnClickListener {
    final ArticleDetailFragment target;

    RefreshClickListener(ArticleDetailFragment_ViewBinding binding, ArticleDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
