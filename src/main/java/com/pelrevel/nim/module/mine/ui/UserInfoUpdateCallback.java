package com.pelrevel.nim.module.mine.ui;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * The outcome of storing the chosen bubble style in the user's IM profile.
 */
class UserInfoUpdateCallback implements RequestCallback<Void> {
    final MsgAirBubblesFragment fragment;

    UserInfoUpdateCallback(MsgAirBubblesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void result) {
        fragment.showToast("设置成功");
    }

    @Override
    public void onFailed(int code) {
        fragment.showToast("设置失败");
    }

    @Override
    public void onException(Throwable exception) {
        fragment.showToast("设置失败");
    }
}
