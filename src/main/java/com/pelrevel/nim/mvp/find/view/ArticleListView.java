package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.ArticleInfo;

import java.util.List;

/**
 * The articles of one category, a page at a time; total is the number of articles of the category.
 */
public interface ArticleListView {
    void onLoadStart();

    void onArticlesLoaded(List<ArticleInfo> articles, int total);

    void onLoadFailed();
}
