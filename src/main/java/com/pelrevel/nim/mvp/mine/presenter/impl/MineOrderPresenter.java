/*
 * Uses the same paging shape as the exchange mall. onLoading is called before the request, then
 * the view gets either the page of orders with its index and total, or an error. The refresh is
 * ended in both cases.
 */
package com.pelrevel.nim.mvp.mine.presenter.impl;

import com.pelrevel.nim.mvp.mine.presenter.MineBasePresenter;
import com.pelrevel.nim.mvp.mine.view.MineOrderView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The caller's orders: a page of them.
 */
public class MineOrderPresenter extends MineBasePresenter<MineOrderView> {

    public MineOrderPresenter(MineOrderView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadOrders(String userId, final int pageIndex, int pageSize) {
        mView.onLoading();
        request(RetrofitClient.getService().getOrders(userId, pageIndex, pageSize), result -> {
            mView.onRefreshComplete();
            mView.onDataLoaded(result.getList(), pageIndex, result.getTotal());
        }, msg -> {
            mView.onRefreshComplete();
            // request passes on only the message, so the code given to the view is always -1 here.
            mView.onLoadError(-1, msg);
        });
    }
}
