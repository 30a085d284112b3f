/*
 * Fetches one team game packet's detail by its id and hands the entity to the view. A refusal
 * passes only the server message to showError, and the last callback stops the view's refresh.
 */
package com.pelrevel.nim.mvp.module.presenter.impl;

import com.pelrevel.nim.mvp.chat.presenter.RedPackBasePresenter;
import com.pelrevel.nim.mvp.module.view.RedPackDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads the result of a bullfight packet.
 */
public class RedPackDetailPresenter extends RedPackBasePresenter<RedPackDetailView> {

    public RedPackDetailPresenter(RedPackDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /**
     * redId goes unchanged into getTeamGamePackDetail; the error callback drops the code and
     * entity it receives.
     */
    public void loadDetail(String redId) {
        request(RetrofitClient.getService().getTeamGamePackDetail(redId),
                entity -> mView.showDetail(entity),
                (code, msg, entity) -> mView.showError(msg),
                () -> mView.stopRefresh());
    }
}
