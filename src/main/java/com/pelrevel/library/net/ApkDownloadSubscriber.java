package com.pelrevel.library.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the end of a download: the saved file, or the error, on the thread it is observed on.
 */
public abstract class ApkDownloadSubscriber<T> implements Observer<T> {

    /** The download finished and was saved. */
    public abstract void onSuccess(T result);

    /** The download or the saving failed. */
    public abstract void onFailure(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
