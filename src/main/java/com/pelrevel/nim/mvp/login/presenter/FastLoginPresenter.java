package com.pelrevel.nim.mvp.login.presenter;

import com.pelrevel.nim.mvp.login.view.FastLoginView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Login with phone and SMS code: the code is sent after the picture code; the login then logs into the server
 * and, with the account it issued, into the IM service.
 */
public class FastLoginPresenter extends LoginBasePresenter<FastLoginView> {

    public FastLoginPresenter(FastLoginView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void sendSmsCode(String captchaId, String phone, String captcha) {
        request(RetrofitClient.getService().sendSmsCode(captchaId, phone, captcha, "login"),
                result -> mView.startCountdown(), (code, msg) -> mView.showMessage(msg));
    }

    public void login(String md5, String phone, String smsCode) {
        request(RetrofitClient.getService().loginBySmsCode(phone, smsCode, md5),
                entity -> loginIm(entity, mView::onLoginSuccess, (code, msg) -> mView.showMessage(msg)),
                (code, msg) -> mView.showMessage(msg));
    }

    /** The server gives every star level the same menu tabs (those of the Mine tab). */
    public void loadMenuTabs(String userStar) {
        request(RetrofitClient.getService().getMenuTabs(), tabs -> mView.onMenuTabs(tabs, ""),
                (code, msg) -> mView.showMessage(msg));
    }
}
