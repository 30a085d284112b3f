package com.pelrevel.nim.module.mine.ui;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reads a {@link BaseResponse}: code 0 hands the result to onSuccess, any other code or a failed request
 * hands the code and the message to show to onFailed.
 */
public abstract class RequestSubscriber<T> implements Observer<BaseResponse<T>> {

    protected abstract void onSuccess(T entity);

    protected abstract void onFailed(String errorCode, String errorMessage);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response != null && response.getCode() == 0) {
            onSuccess(response.getResult());
        } else {
            onFailed(response == null ? "-1" : String.valueOf(response.getCode()),
                    response == null ? "" : response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed("-1", "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
