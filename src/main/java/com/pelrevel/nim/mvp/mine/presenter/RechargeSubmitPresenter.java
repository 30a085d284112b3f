/*
 * Both requests report failure as a toast carrying the server's message. The token goes to the
 * view exactly as received. A successful recharge ignores the returned body and only signals
 * success. The order between getting the token and submitting is left to the page.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.RechargeSubmitView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * The recharge submit page's requests: a token to upload the receipt picture, and the recharge itself.
 */
public class RechargeSubmitPresenter extends MineBasePresenter<RechargeSubmitView> {

    public RechargeSubmitPresenter(RechargeSubmitView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getUploadToken() {
        request(RetrofitClient.getService().getMineUploadToken(), mView::onTokenReceived, mView::showToast);
    }

    public void submitRecharge(Map<String, String> params) {
        request(RetrofitClient.getService().submitRecharge(params), result -> mView.onSubmitSuccess(), mView::showToast);
    }
}
