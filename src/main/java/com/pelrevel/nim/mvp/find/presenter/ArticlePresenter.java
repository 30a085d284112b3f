package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.ArticleView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads the article categories of the 看看 page, with the caller's unread count of each.
 */
public class ArticlePresenter extends FindBasePresenter<ArticleView> {

    public ArticlePresenter(ArticleView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadArticleTypes() {
        mView.showLoading();
        request(RetrofitClient.getService().getArticleTypes(),
                types -> mView.showArticleTypes(types),
                (code, msg) -> mView.showError());
    }
}
