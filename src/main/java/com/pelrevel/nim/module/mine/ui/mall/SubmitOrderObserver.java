/*
 * Receives the server's answer to placing an order. Success shows a toast and leaves the page; a
 * refusal or a failure shows a message and keeps the user on the page.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The placed order: done goes back to the goods; a refusal (not enough coins...) shows its message.
 */
class SubmitOrderObserver implements Observer<ResponseInfo<EmptyData>> {
    final ConfirmOrderFragment fragment;

    SubmitOrderObserver(ConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        // Code 0 means the exchange went through.
        if (response.getCode() == 0) {
            fragment.showToast("兑换成功");
            // Popping the confirm page after the success toast returns the user to the page
            // beneath it.
            fragment.pop();
        } else {
            fragment.showToast(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A network or parse failure shows a fixed retry message and the page stays open.
        fragment.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
