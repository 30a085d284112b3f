/*
 * Fetches one goods item for a user by its numeric id, showing the loading state before the
 * request starts.
 */
package com.pelrevel.nim.mvp.mine.presenter.mall;

import com.pelrevel.nim.mvp.mine.presenter.MineBasePresenter;
import com.pelrevel.nim.mvp.mine.view.ShopDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A goods' page request.
 */
public class ShopDetailPresenter extends MineBasePresenter<ShopDetailView> {

    public ShopDetailPresenter(ShopDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getShopDetail(String userId, int shopId) {
        mView.showLoading();
        // Success hides the loading state before showing the item. The failure path calls only
        // showRetry and never calls hideLoading.
        request(RetrofitClient.getService().getGoodsDetail(userId, shopId), result -> {
            mView.hideLoading();
            mView.showShop(result);
        }, msg -> mView.showRetry());
    }
}
