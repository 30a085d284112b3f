/*
 * Passes a caller-built parameter map straight to the article query. It appends the returned page
 * to the view along with the server's total row count, and failures only show a toast.
 */
package com.pelrevel.nim.mvp.contact.presenter;

import com.pelrevel.nim.mvp.contact.view.SubscriptionDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * The articles of one subscription account, a page at a time.
 */
public class SubscriptionDetailPresenter extends ContactBasePresenter<SubscriptionDetailView> {

    public SubscriptionDetailPresenter(SubscriptionDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** params: subId, startRow, pageSize. */
    public void loadArticles(Map<String, String> params) {
        // The map's keys are not checked here; a missing subId, startRow or pageSize reaches the
        // server as is.
        request(RetrofitClient.getService().getSubscriptionArticles(params),
                result -> mView.appendArticles(result.getList(), result.getTotal()),
                msg -> mView.showToast(msg));
    }
}
