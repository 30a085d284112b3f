package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * The end of saving the chat background in the user's own team member extension: closes the page when saved.
 */
final class TeamExtensionCallback implements RequestCallback<Void> {
    private final ChatBgFragment fragment;

    TeamExtensionCallback(ChatBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void param) {
        fragment.hideLoading();
        fragment.showToast("设置成功");
        fragment.pop();
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("设置失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("设置失败");
    }
}
