package com.pelrevel.nim.mvp.contact.presenter;

import com.pelrevel.nim.mvp.contact.view.SubscriptionView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The subscription accounts the user follows, a page at a time.
 */
public class SubscriptionPresenter extends ContactBasePresenter<SubscriptionView> {
    /** Rows in a page. */
    public static final int PAGE_SIZE = 20;

    public SubscriptionPresenter(SubscriptionView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** offset: the first row of the page. */
    public void loadSubscriptions(int offset) {
        request(RetrofitClient.getService().getFollowedSubscriptions(offset, PAGE_SIZE), result -> {
            mView.stopRefresh();
            mView.hideLoading();
            mView.showSubscriptions(result.getList(), result.getTotal());
        }, msg -> {
            mView.stopRefresh();
            mView.hideLoading();
            mView.showToast(msg);
        });
    }
}
