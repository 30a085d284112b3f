package com.pelrevel.nim.mvp.mine.presenter;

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
 * A presenter of the Mine pages: sends a request off the main thread, bound to the page's life, and hands the
 * result (code 0) or the message to show (any other code, or a failed request) back on the main thread.
 */
public abstract class MineBasePresenter<V> extends BasePresenter<V> {
    static final String NETWORK_ERROR = "网络异常，请稍后重试";

    public interface Success<T> {
        void onSuccess(T result);
    }

    public interface Failure {
        void onFailure(String msg);
    }

    public MineBasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    protected <T> void request(Observable<? extends ResponseInfo<T>> call, final Success<T> success,
                               final Failure failure) {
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
                        } else if (failure != null) {
                            failure.onFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (failure != null) {
                            failure.onFailure(NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
