/*
 * Loads one page of a category's articles: the view hears that a load began, then gets the page's
 * list with the category's total, or a bare failure call.
 */
package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.ArticleListView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * Loads a page of the articles of one category.
 */
public class ArticleListPresenter extends FindBasePresenter<ArticleListView> {

    public ArticleListPresenter(ArticleListView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** params: typeId, startRow, pageSize */
    public void getArticleList(Map<String, String> params) {
        mView.onLoadStart();
        // Refusals and network failures both end in onLoadFailed, and their code and message are
        // dropped.
        request(RetrofitClient.getService().getArticleList(params),
                page -> mView.onArticlesLoaded(page.getList(), page.getTotal()),
                (code, msg) -> mView.onLoadFailed());
    }
}
