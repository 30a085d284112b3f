package com.pelrevel.nim.net;

import com.pelrevel.nim.api.result.ResponseInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of one request whose failures are quiet: onSuccess gets the result of an answer with code 0 (and its
 * message); a refusal goes to onFailed, a failed request to onError, and neither shows anything by default.
 */
public class NoErrObserver<T> implements Observer<ResponseInfo<T>> {

    protected void onSuccess(T result, String msg) {
    }

    protected void onFailed(int code, String msg) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<T> response) {
        if (response.getCode() == 0) {
            onSuccess(response.getResult(), response.getMsg());
        } else {
            onFailed(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
