package com.pelrevel.nim.mvp.contact.presenter;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.mvp.ServerPresenter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * A presenter of the contact pages: sends a request off the main thread, bound to the page's life, and hands the
 * result (code 0) or the message to show (any other code, or a failed request) back on the main thread.
 */
public abstract class ContactBasePresenter<V> extends ServerPresenter<V> {
    public interface Failure {
        void onFailure(String msg);
    }

    public ContactBasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, Success<T> success, final Failure failure) {
        sendRequest(call, success, (code, msg, result) -> failure.onFailure(msg), null);
    }
}
