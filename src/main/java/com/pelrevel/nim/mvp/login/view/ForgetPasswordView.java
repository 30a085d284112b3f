package com.pelrevel.nim.mvp.login.view;

/**
 * The forgotten-password page: the SMS code was sent.
 */
public interface ForgetPasswordView {
    void startCountdown();

    void showToast(String msg);
}
