package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.SearchView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Searches the customer-service and subscription accounts for a word; the page shows the kind it asked for (0
 * customers, 1 subscriptions).
 */
public class SearchPresenter extends ChatBasePresenter<SearchView> {

    public SearchPresenter(SearchView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void search(String word, int type) {
        mView.showLoading();
        request(RetrofitClient.getService().searchCustomerAndSubscrible(word),
                data -> {
                    mView.showContent();
                    mView.onSearchResult(data, type);
                },
                msg -> mView.showError());
    }
}
