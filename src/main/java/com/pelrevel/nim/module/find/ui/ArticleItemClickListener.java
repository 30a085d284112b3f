/*
 * Handles a tap on an article row. The article is taken from the fragment's articles list at the
 * tapped position, and it is always opened in ArticleDetailFragment with its title, its id and the
 * object itself.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.ArticleInfo;

/**
 * A tap on an article: an unread one is marked read here and on its category's tab, then the article opens.
 */
class ArticleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final ArticleListFragment fragment;

    ArticleItemClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleInfo article = fragment.articles.get(position);
        // Only a viewState of "0" counts as unread. It becomes "1", the row redraws, and an
        // ArticleFragment parent lowers the unread count of tab fragment.position. An article that
        // is already read skips all of this.
        if ("0".equals(article.getViewState())) {
            article.setViewState("1");
            adapter.notifyItemChanged(position);
            Fragment parent = fragment.getParentFragment();
            if (parent instanceof ArticleFragment) {
                ((ArticleFragment) parent).decreaseUnreadCount(fragment.position);
            }
        }
        fragment.startFragment(ArticleDetailFragment.newInstance(article.getTitle(), article.getId(), article));
    }
}
