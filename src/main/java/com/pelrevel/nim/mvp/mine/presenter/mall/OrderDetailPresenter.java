/*
 * Fetches one order for a user and shows it. The request is bracketed by the view's loading
 * indicator, which is hidden on success and on failure alike.
 */
package com.pelrevel.nim.mvp.mine.presenter.mall;

import com.pelrevel.nim.mvp.mine.presenter.MineBasePresenter;
import com.pelrevel.nim.mvp.mine.view.OrderDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * An order's page request.
 */
public class OrderDetailPresenter extends MineBasePresenter<OrderDetailView> {

    public OrderDetailPresenter(OrderDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getOrderDetail(String userId, String orderId) {
        mView.showLoading();
        request(RetrofitClient.getService().getOrderDetail(userId, orderId), result -> {
            mView.hideLoading();
            // The single order goes to showOrders with 0 as its second argument. Errors use -1 as
            // the code, because request drops the server's code.
            mView.showOrders(result, 0);
        }, msg -> {
            mView.hideLoading();
            mView.showError(-1, msg);
        });
    }
}
