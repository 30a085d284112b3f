package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.mvp.ServerPresenter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * A presenter of the find pages (articles, friend circle, games): sends a request off the main thread, bound to the
 * page's life, and hands back on the main thread the result (code 0) or the code and message of a refusal; a failed
 * request reports code -1 with a network message. The end hook runs after either.
 */
public abstract class FindBasePresenter<V> extends ServerPresenter<V> {
    public interface Failure {
        void onFailure(int code, String msg);
    }

    public FindBasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, Success<T> success, Failure failure) {
        request(call, success, failure, null);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, Success<T> success, final Failure failure,
                               Runnable end) {
        sendRequest(call, success, failure == null ? null : (code, msg, result) -> failure.onFailure(code, msg), end);
    }
}
