package com.pelrevel.nim.network.callback;

import com.pelrevel.nim.api.result.ResponseInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A request's outcome in steps: onStart when sent; onSuccess with the result (code 0) or onFailure with the
 * server's code and message; onError when the request itself failed; onFinish at the end either way.
 */
public abstract class ApiCallback<T> implements Observer<ResponseInfo<T>> {

    public abstract void onStart();

    public abstract void onSuccess(T data);

    public abstract void onFailure(String code, String msg);

    public abstract void onError(String errMsg);

    public abstract void onFinish();

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(ResponseInfo<T> response) {
        if (response.getCode() == 0) {
            onSuccess(response.getResult());
        } else {
            onFailure(String.valueOf(response.getCode()), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onError("网络异常，请稍后重试");
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
