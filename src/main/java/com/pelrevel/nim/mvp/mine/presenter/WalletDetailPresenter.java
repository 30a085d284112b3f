/*
 * Loads filtered pages of wallet movements and, separately, the movement types the filters can
 * use. The filter map is sent to the service exactly as the caller built it.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.WalletDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * The wallet detail's requests: a page of money movements with the filters, and the kinds of movement to filter by.
 */
public class WalletDetailPresenter extends MineBasePresenter<WalletDetailView> {

    public WalletDetailPresenter(WalletDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadWalletDetails(Map<String, String> params) {
        request(RetrofitClient.getService().getWalletDetails(params), result -> {
            mView.finishRefresh();
            // Unlike the other paged loaders, no page index comes back here. The view gets only
            // the list and the total, so it must keep track of which page it asked for.
            mView.onDetailsLoaded(result.getList(), result.getTotal());
        }, msg -> {
            mView.finishRefresh();
            mView.onLoadFailed();
        });
    }

    public void loadWalletTypes() {
        request(RetrofitClient.getService().getWalletTypes(), mView::onTypesLoaded, null);
    }
}
