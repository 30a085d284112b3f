package com.pelrevel.nim.mvp;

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
 * A presenter that asks the app's server: sends a request off the main thread, bound to the page's life, and hands
 * back on the main thread the result (code 0) or the refusal (its code, message and result); a failed request is
 * refused with code {@link #NETWORK_ERROR_CODE} and a network message. The end hook runs after either.
 * Each area's base presenter hands the refusal on in the form its pages take.
 */
public abstract class ServerPresenter<V> extends BasePresenter<V> {
    public static final int NETWORK_ERROR_CODE = -1;
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";

    public interface Success<T> {
        void onSuccess(T result);
    }

    public interface Refusal<T> {
        void onRefused(int code, String msg, T result);
    }

    protected ServerPresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** refusal and end may be null. */
    protected <T> void sendRequest(Observable<? extends ResponseInfo<T>> call, final Success<T> success,
                                   final Refusal<T> refusal, final Runnable end) {
        @SuppressWarnings("unchecked")
        Observable<ResponseInfo<T>> source = (Observable<ResponseInfo<T>>) call;
        source.subscribeOn(Schedulers.io())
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
                            refusal.onRefused(NETWORK_ERROR_CODE, NETWORK_ERROR, null);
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
