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
 * A presenter of the chat pages: sends a request off the main thread, bound to the page's life, and hands back on
 * the main thread the result (code 0) or the server's message; a failed request reports a network message. The end
 * hook runs after either.
 */
public abstract class ChatBasePresenter<V> extends BasePresenter<V> {
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";

    public interface Success<T> {
        void onSuccess(T result);
    }

    public interface Failure {
        void onFailure(String msg);
    }

    public ChatBasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, Success<T> success, Failure failure) {
        request(call, success, failure, null);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, final Success<T> success, final Failure failure,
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
                        } else if (failure != null) {
                            failure.onFailure(response.getMsg());
                        }
                        if (end != null) {
                            end.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (failure != null) {
                            failure.onFailure(NETWORK_ERROR);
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
