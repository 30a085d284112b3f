/*
 * Loads goods one page at a time for the given user. The page index and size are chosen by the
 * caller and passed to the service unchanged, and onLoading is called before each request.
 */
package com.pelrevel.nim.mvp.mine.presenter.impl;

import com.pelrevel.nim.mvp.mine.presenter.MineBasePresenter;
import com.pelrevel.nim.mvp.mine.view.ExchangeMallView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The exchange mall's request: a page of goods.
 */
public class ExchangeMallPresenter extends MineBasePresenter<ExchangeMallView> {

    public ExchangeMallPresenter(ExchangeMallView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadGoods(String userId, final int pageIndex, int pageSize) {
        mView.onLoading();
        // Both outcomes end the refresh first. On failure the view gets -1 as the code, because
        // MineBasePresenter.request passes on only the message.
        request(RetrofitClient.getService().getGoods(userId, pageIndex, pageSize), result -> {
            mView.onRefreshComplete();
            mView.onDataLoaded(result.getList(), pageIndex, result.getTotal());
        }, msg -> {
            mView.onRefreshComplete();
            mView.onLoadError(-1, msg);
        });
    }
}
