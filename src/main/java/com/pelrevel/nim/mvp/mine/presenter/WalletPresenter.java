/*
 * Fetches the caller's user record, which carries the balance, and hands it to the view. No
 * failure handler is given, so a failed load calls nothing on the view from here.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.WalletView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The wallet home's request: the caller with the balance.
 */
public class WalletPresenter extends MineBasePresenter<WalletView> {

    public WalletPresenter(WalletView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadUserInfo() {
        request(RetrofitClient.getService().getMineUserInfo(), mView::onUserInfoLoaded, null);
    }
}
