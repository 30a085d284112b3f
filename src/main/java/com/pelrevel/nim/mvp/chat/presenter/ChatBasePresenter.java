package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.mvp.ServerPresenter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * A presenter of the chat pages: sends a request off the main thread, bound to the page's life, and hands back on
 * the main thread the result (code 0) or the server's message; a failed request reports a network message. The end
 * hook runs after either.
 */
public abstract class ChatBasePresenter<V> extends ServerPresenter<V> {
    public interface Failure {
        void onFailure(String msg);
    }

    public ChatBasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, Success<T> success, Failure failure) {
        request(call, success, failure, null);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, Success<T> success, final Failure failure,
                               Runnable end) {
        sendRequest(call, success, failure == null ? null : (code, msg, result) -> failure.onFailure(msg), end);
    }
}
