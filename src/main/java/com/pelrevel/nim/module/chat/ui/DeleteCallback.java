/*
 * Handles the server's answer to a delete request. On code 0 it removes the message from the local
 * SDK history and reloads the message list for the fragment's account. Otherwise it shows the
 * server's message, or a network-error toast on failure.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer to deleting a message: once it agrees, the message leaves the local history and the list.
 */
final class DeleteCallback implements Observer<ResponseInfo<EmptyData>> {
    private final BaseChatFragment fragment;
    private final IMMessage message;

    DeleteCallback(BaseChatFragment fragment, IMMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        // Any non-zero code leaves the local history untouched.
        if (response.getCode() != 0) {
            fragment.showToast(response.getMsg());
            return;
        }
        // The local deletion follows the server's confirmation, and the list is then reloaded so
        // the removed message disappears.
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        // The message list may not exist yet, and then only the local history changes.
        if (fragment.messageFragment != null) {
            fragment.messageFragment.reload(fragment.account);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
