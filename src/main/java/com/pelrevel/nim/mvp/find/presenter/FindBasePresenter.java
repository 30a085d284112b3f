package com.pelrevel.nim.mvp.find.presenter;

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
 * A presenter of the find pages (articles, friend circle, games): sends a request off the main thread, bound to the
 * page's life, and hands back on the main thread the result (code 0) or the code and message of a refusal; a failed
 * request reports code -1 with a network message. The end hook runs after either.
 */
public abstract class FindBasePresenter<V> extends BasePresenter<V> {
    public static final int NETWORK_ERROR_CODE = -1;
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";

    public interface Success<T> {
        void onSuccess(T result);
    }

    public interface Failure {
        void onFailure(int code, String msg);
    }

    public FindBasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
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
                            failure.onFailure(response.getCode(), response.getMsg());
                        }
                        if (end != null) {
                            end.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (failure != null) {
                            failure.onFailure(NETWORK_ERROR_CODE, NETWORK_ERROR);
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
