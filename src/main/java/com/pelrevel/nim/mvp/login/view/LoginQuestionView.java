package com.pelrevel.nim.mvp.login.view;

import com.pelrevel.nim.api.result.entity.QNYInfo;

/**
 * The login-problem page: an upload token for the pictures, then the problem sent.
 */
public interface LoginQuestionView {
    void onUploadTokenLoaded(QNYInfo entity);

    void onUploadTokenFailed();

    void onSubmitSuccess();

    void onSubmitFailed(String errorMessage);

    void hideLoading();

    void showToast(String msg);
}
