/*
 * Loads the terms of use for the terms page. The view is told that loading has started before the
 * request goes out, then gets either the terms or a failure signal.
 */
package com.pelrevel.nim.mvp.login.presenter;

import com.pelrevel.nim.mvp.login.view.AgreementView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads the terms of use from the server.
 */
public class AgreementPresenter extends LoginBasePresenter<AgreementView> {

    public AgreementPresenter(AgreementView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadAgreement() {
        // The server's code and message are dropped on failure.
        mView.onLoadStart();
        request(RetrofitClient.getService().getLoginAgreement(), mView::showAgreement,
                (code, msg) -> mView.onLoadFailed());
    }
}
