/*
 * Opens the article detail page for a tapped row, reading the article from the subscription page's
 * own article list rather than from the adapter.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.module.find.ui.ArticleDetailFragment;

/**
 * An article row opens the article.
 */
class ArticleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SubscriptionDetailFragment fragment;

    ArticleItemClickListener(SubscriptionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position of -1, or one at or past the list's size, is ignored, so the get below never
        // throws.
        if (position < 0 || position >= fragment.articles.size()) {
            return;
        }
        ArticleInfo article = fragment.articles.get(position);
        // The title, the id and the whole article are all handed to the detail page.
        fragment.start(ArticleDetailFragment.newInstance(article.getTitle(), article.getId(), article));
    }
}
