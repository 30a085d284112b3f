package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * The team intro was saved (the page answers it and closes) or not (a message).
 */
class TeamIntroUpdateCallback implements RequestCallback<Void> {
    final EditMoreProfileFragment fragment;

    TeamIntroUpdateCallback(EditMoreProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void result) {
        fragment.finishWithResult();
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("修改失败，请稍后重试");
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("修改失败，请稍后重试");
    }
}
