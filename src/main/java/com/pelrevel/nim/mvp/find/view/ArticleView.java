package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.ArticleType;

import java.util.List;

/**
 * The 看看 page: its article categories, or the loading / error state.
 */
public interface ArticleView {
    void showArticleTypes(List<ArticleType> articleTypes);

    void showLoading();

    void showError();
}
