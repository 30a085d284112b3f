/*
 * Reports a collect request's result as a toast: code 0 shows a success text, any other code the
 * server's message, and a failure a network-error text.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.widget.Toast;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer to collecting a message (shown on the current activity).
 */
final class UploadMessageCallback implements Observer<ResponseInfo<EmptyData>> {
    /**
     * Used for the toast only when no activity was given.
     */
    private final BaseChatFragment fragment;
    private final Activity activity;

    UploadMessageCallback(BaseChatFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        show(response.getCode() == 0 ? "收藏成功" : response.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        show("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    /**
     * Prefers a Toast on the given activity and falls back to the fragment's own toast when the
     * activity is null.
     */
    private void show(String text) {
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        } else {
            fragment.showToast(text);
        }
    }
}
