package com.pelrevel.nim.mvp.login.presenter;

import com.pelrevel.nim.mvp.login.view.RegisterView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The first registration step: whether an invite code is asked, the SMS code sent to the new phone, and the
 * check of phone, code and invite code before the password is set.
 */
public class RegisterPresenter extends LoginBasePresenter<RegisterView> {
    /** The field a refused check names (the server's code). */
    static final int PHONE_REFUSED = 1;
    static final int INVITE_REFUSED = 3;

    public RegisterPresenter(RegisterView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadInviteInfo() {
        request(RetrofitClient.getService().getRegisterInviteInfo(), mView::showInviteInfo,
                (code, msg) -> mView.hideInviteCode(msg));
    }

    /** Sends the registration SMS code once the picture code is right. */
    public void register(String captchaId, String phone, String captcha) {
        request(RetrofitClient.getService().sendSmsCode(captchaId, phone, captcha, "register"),
                result -> mView.startCountdown(), (code, msg) -> mView.showPhoneError(msg));
    }

    public void verifyCode(final String phone, final String code, final String inviteCode) {
        request(RetrofitClient.getService().verifyRegisterCode(phone, code, inviteCode),
                result -> mView.navigateToPwdSet(phone, code, inviteCode), (refused, msg) -> {
                    if (refused == PHONE_REFUSED) {
                        mView.showPhoneError(msg);
                    } else if (refused == INVITE_REFUSED) {
                        mView.showInviteCodeError(msg);
                    } else {
                        mView.showCodeError(msg);
                    }
                });
    }
}
