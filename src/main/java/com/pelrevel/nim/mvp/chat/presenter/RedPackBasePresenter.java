package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.mvp.ServerPresenter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * A presenter of the red-packet and team game pages: sends a request off the main thread, bound to the page's
 * life, and hands back on the main thread the result (code 0) or the refusal (its code, message and result, e.g.
 * the wrong pay-password counts); a failed request is refused with a network message. The end hook runs after
 * either.
 */
public abstract class RedPackBasePresenter<V> extends ServerPresenter<V> {
    /** The code of a refusal for a wrong pay password; its result holds the wrong tries made and allowed. */
    public static final int CODE_PAY_PWD_ERROR = 2;

    public RedPackBasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, Success<T> success, Refusal<T> refusal,
                               Runnable end) {
        sendRequest(call, success, refusal, end);
    }
}
