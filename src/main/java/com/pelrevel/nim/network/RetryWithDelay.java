/*
 * Gives retryWhen its handler. Each upstream error becomes a delay timer whose tick makes
 * retryWhen resubscribe, until the error count passes the limit and the error ends the stream.
 */
package com.pelrevel.nim.network;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * retryWhen(new RetryWithDelay(n, ms)): resubscribes after each error, waiting ms, at most n times; then the error goes on.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int delayMillis;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable error) {
                // The count lives on the instance and is never reset here. With maxRetries 2,
                // errors one and two wait delayMillis; the third makes 3 and is passed on.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(error);
            }
        });
    }
}
