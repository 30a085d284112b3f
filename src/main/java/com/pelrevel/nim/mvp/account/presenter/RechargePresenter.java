/*
 * Loads the two things the recharge page needs in separate calls, each handing its result to the
 * matching view method and its failure message to showToast. The calls are independent, so when
 * both are made they may finish in either order.
 */
package com.pelrevel.nim.mvp.account.presenter;

import com.pelrevel.nim.mvp.account.view.RechargeView;
import com.pelrevel.nim.mvp.mine.presenter.MineBasePresenter;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The recharge page's requests: the amount limits and the recharge channels.
 */
public class RechargePresenter extends MineBasePresenter<RechargeView> {

    public RechargePresenter(RechargeView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadAmountLimit() {
        // "recharge" selects which limits the server returns.
        request(RetrofitClient.getService().getAmountLimit("recharge"), mView::onAmountLimitLoaded, mView::showToast);
    }

    public void loadPayPassages() {
        request(RetrofitClient.getService().getPayPassages(), mView::onPassagesLoaded, mView::showToast);
    }
}
