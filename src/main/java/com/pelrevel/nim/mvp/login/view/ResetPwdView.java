package com.pelrevel.nim.mvp.login.view;

/**
 * The new-password page: the password was changed.
 */
public interface ResetPwdView {
    void onResetSuccess();

    void showToast(String msg);
}
