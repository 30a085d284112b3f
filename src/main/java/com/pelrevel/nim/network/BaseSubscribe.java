package com.pelrevel.nim.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of one request that only cares for its answer: onSucceeded gets it; a failed request is dropped.
 */
public class BaseSubscribe<T> implements Observer<T> {

    public void onSucceeded(T data) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSucceeded(data);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
