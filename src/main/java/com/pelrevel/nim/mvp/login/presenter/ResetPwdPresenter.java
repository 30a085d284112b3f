/*
 * Sends the phone, the reset SMS code and the new password in a single request; success tells the
 * page, and a refusal shows only the server's message.
 */
package com.pelrevel.nim.mvp.login.presenter;

import com.pelrevel.nim.mvp.login.view.ResetPwdView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Sets a new login password with the SMS code sent for the reset.
 */
public class ResetPwdPresenter extends LoginBasePresenter<ResetPwdView> {

    public ResetPwdPresenter(ResetPwdView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void resetPassword(String phone, String code, String newPwd) {
        // The refusal's code (the lambda's failed) is ignored, so every refused reset looks the
        // same to the view and only its message is shown as a toast.
        request(RetrofitClient.getService().resetLoginPassword(phone, code, newPwd),
                result -> mView.onResetSuccess(), (failed, msg) -> mView.showToast(msg));
    }
}
