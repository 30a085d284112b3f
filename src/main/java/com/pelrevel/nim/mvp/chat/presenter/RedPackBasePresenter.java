package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A presenter of the red-packet and team game pages: sends a request off the main thread, bound to the page's
 * life, and hands back on the main thread the result (code 0) or the refusal (its code, message and result, e.g.
 * the wrong pay-password counts); a failed request is refused with a network message. The end hook runs after
 * either.
 */
public abstract class RedPackBasePresenter<V> extends BasePresenter<V> {
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";
    /** The code of a refusal for a wrong pay password; its result holds the wrong tries made and allowed. */
    public static final int CODE_PAY_PWD_ERROR = 2;

    public interface Success<T> {
        void onSuccess(T result);
    }

    public interface Refusal<T> {
        void onRefused(int code, String msg, T result);
    }

    public RedPackBasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, final Success<T> success, final Refusal<T> refusal,
                               final Runnable end) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseInfo<T>>bindToLifecycle())
                .subscribe(new Observer<ResponseInfo<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseInfo<T> response) {
                        if (response.getCode() == 0) {
                            success.onSuccess(response.getResult());
                        } else if (refusal != null) {
                            refusal.onRefused(response.getCode(), response.getMsg(), response.getResult());
                        }
                        if (end != null) {
                            end.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refusal != null) {
                            refusal.onRefused(-1, NETWORK_ERROR, null);
                        }
                        if (end != null) {
                            end.run();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
