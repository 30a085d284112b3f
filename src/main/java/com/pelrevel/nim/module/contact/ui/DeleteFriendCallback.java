package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * The friend was deleted (a message, and the profile closes) or not (a message).
 */
class DeleteFriendCallback implements RequestCallback<Void> {
    final UserProfileFragment fragment;

    DeleteFriendCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void result) {
        fragment.showToast("删除成功");
        fragment.pop();
    }

    @Override
    public void onFailed(int code) {
        fragment.showToast("删除失败，请稍后重试");
    }

    @Override
    public void onException(Throwable exception) {
        fragment.showToast("删除失败，请稍后重试");
    }
}
