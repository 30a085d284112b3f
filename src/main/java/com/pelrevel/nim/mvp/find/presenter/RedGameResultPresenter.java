package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.RedGameResultView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads the detail of a game red packet: {@link #loadRedPack} for the bullfight result page, {@link #getRedPackDetail}
 * for the result page of the other games.
 */
public class RedGameResultPresenter extends FindBasePresenter<RedGameResultView> {

    public RedGameResultPresenter(RedGameResultView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadRedPack(int redId) {
        mView.showLoading();
        request(RetrofitClient.getService().getRedPackDetail(redId),
                detail -> mView.showResult(detail),
                null,
                () -> {
                    mView.hideLoading();
                    mView.finishRefresh();
                });
    }

    public void getRedPackDetail(int redId) {
        mView.showLoading();
        request(RetrofitClient.getService().getRedPackDetail(redId),
                detail -> mView.onGetRedPackSuccess(detail),
                null,
                () -> {
                    mView.hideLoading();
                    mView.onLoadFinish();
                });
    }
}
