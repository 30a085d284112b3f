package com.pelrevel.nim.mvp.contact.view;

import com.pelrevel.nim.api.result.entity.ArticleInfo;

import java.util.List;

/**
 * The articles of one subscription account, a page at a time (total = how many in all).
 */
public interface SubscriptionDetailView {
    void appendArticles(List<ArticleInfo> items, int total);

    void showToast(String msg);
}
