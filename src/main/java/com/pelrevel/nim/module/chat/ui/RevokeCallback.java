package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The end of revoking a message: the chat list shows it revoked; a refusal (e.g. too old) says so.
 */
final class RevokeCallback implements RequestCallback<Void> {
    private final BaseChatFragment fragment;
    private final IMMessage message;
    private final String text;

    RevokeCallback(BaseChatFragment fragment, IMMessage message, String text) {
        this.fragment = fragment;
        this.message = message;
        this.text = text;
    }

    @Override
    public void onSuccess(Void param) {
        fragment.hideLoading();
        if (fragment.messageFragment != null) {
            fragment.messageFragment.reload(fragment.account);
        }
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("撤回失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("撤回失败");
    }
}
