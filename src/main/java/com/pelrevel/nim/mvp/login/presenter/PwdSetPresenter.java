package com.pelrevel.nim.mvp.login.presenter;

import com.pelrevel.nim.mvp.login.view.PwdSetView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The second registration step: creates the account with its password, which logs it in at the server and, with
 * the account issued, into the IM service.
 */
public class PwdSetPresenter extends LoginBasePresenter<PwdSetView> {

    public PwdSetPresenter(PwdSetView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void register(String phone, String pwd, String code, String inviteCode) {
        request(RetrofitClient.getService().registerAccount(phone, pwd, code, inviteCode),
                entity -> loginIm(entity, mView::onLoginSuccess, (failed, msg) -> mView.showToast(msg)),
                (failed, msg) -> mView.showToast(msg));
    }

    /** The server gives every star level the same menu tabs (those of the Mine tab). */
    public void requestMenuTabs(String userStar) {
        request(RetrofitClient.getService().getMenuTabs(), tabs -> mView.onMenuTabsReceived(tabs, ""),
                (failed, msg) -> mView.showToast(msg));
    }
}
