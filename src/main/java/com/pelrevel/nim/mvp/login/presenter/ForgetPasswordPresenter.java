package com.pelrevel.nim.mvp.login.presenter;

import com.pelrevel.nim.mvp.login.view.ForgetPasswordView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The forgotten password: sends the SMS code to a registered phone once the picture code is right.
 */
public class ForgetPasswordPresenter extends LoginBasePresenter<ForgetPasswordView> {

    public ForgetPasswordPresenter(ForgetPasswordView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void sendSmsCode(String captchaId, String phone, String captcha) {
        request(RetrofitClient.getService().sendSmsCode(captchaId, phone, captcha, "reset"),
                result -> mView.startCountdown(), (code, msg) -> mView.showToast(msg));
    }
}
