package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.constant.VerifyType;

/**
 * The friend request was sent (or the friend added directly): a message and the page closes; else a message.
 */
class AddFriendCallback implements RequestCallback<Void> {
    final EditProfileFragment fragment;
    final VerifyType type;

    AddFriendCallback(EditProfileFragment fragment, VerifyType type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(Void result) {
        fragment.hideLoading();
        fragment.showToast(type == VerifyType.DIRECT_ADD ? "添加好友成功" : "好友请求已发送，等待对方验证");
        fragment.pop();
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("发送失败，请稍后重试");
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("发送失败，请稍后重试");
    }
}
