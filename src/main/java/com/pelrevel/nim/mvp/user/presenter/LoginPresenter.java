package com.pelrevel.nim.mvp.user.presenter;

import com.pelrevel.nim.mvp.login.presenter.LoginBasePresenter;
import com.pelrevel.nim.mvp.user.view.LoginView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Login with phone and password at the server (the page then logs into the IM service), the user's menu tabs,
 * and the newest version offered on the login screen.
 */
public class LoginPresenter extends LoginBasePresenter<LoginView> {

    public LoginPresenter(LoginView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** What the login screen shows first: the newest version, if one is published. */
    public void requestInitData() {
        request(RetrofitClient.getService().checkLoginUpdate(), mView::onUpdateInfo, (code, msg) -> {
        });
    }

    /** A refused login shows the server's message. */
    public void login(String phone, String pwd, String deviceId) {
        mView.showLoading();
        request(RetrofitClient.getService().loginByPassword(phone, pwd, deviceId), entity -> {
            mView.hideLoading();
            mView.onLoginSuccess(entity);
        }, (code, msg) -> {
            mView.hideLoading();
            mView.showMessage(msg);
            mView.onVerifyFailed();
        });
    }

    /** The server gives every star level the same menu tabs (those of the Mine tab). */
    public void loadMenuTabs(String userStar) {
        request(RetrofitClient.getService().getMenuTabs(), tabs -> mView.onMenuTabsLoaded(tabs, ""),
                (code, msg) -> mView.showMessage(msg));
    }
}
