package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * My nick in the team saved (the page answers the text and closes) or not (a message).
 */
class MemberNickUpdateCallback implements RequestCallback<Void> {
    final EditProfileFragment fragment;

    MemberNickUpdateCallback(EditProfileFragment fragment) {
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
