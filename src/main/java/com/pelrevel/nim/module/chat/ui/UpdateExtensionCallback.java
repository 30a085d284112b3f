package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * The end of clearing the team chat's history (the time before which messages are hidden was saved).
 */
final class UpdateExtensionCallback implements RequestCallback<Void> {
    private final TeamProfileDetailFragment fragment;

    UpdateExtensionCallback(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void param) {
        fragment.showToast("清空成功");
    }

    @Override
    public void onFailed(int code) {
        fragment.showToast("清空失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.showToast("清空失败");
    }
}
