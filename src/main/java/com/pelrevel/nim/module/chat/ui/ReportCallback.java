/*
 * Turns the report request's outcome into a single toast: success text on code zero, the server's
 * message on any other code, and a network error notice when the request fails.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer to reporting a message.
 */
final class ReportCallback implements Observer<ResponseInfo<EmptyData>> {
    private final BaseChatFragment fragment;
    private final IMMessage message;

    ReportCallback(BaseChatFragment fragment, IMMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        // Only code zero counts as success; otherwise whatever message the server returned is
        // shown as it is.
        fragment.showToast(response.getCode() == 0 ? "举报成功" : response.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
