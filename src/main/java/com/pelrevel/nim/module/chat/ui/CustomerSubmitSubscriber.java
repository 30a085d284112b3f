package com.pelrevel.nim.module.chat.ui;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer to adding the chosen customer-service accounts to a team: the picker closes when saved, or
 * shows why not (on the main thread, as the request is answered on another).
 */
final class CustomerSubmitSubscriber implements Observer<ResponseInfo<EmptyData>> {
    private final CustomerSelectFragment fragment;

    CustomerSubmitSubscriber(CustomerSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (response.getCode() == 0) {
                fragment.onSubmitSuccess();
            } else {
                fragment.showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> fragment.showToast("网络错误"));
    }

    @Override
    public void onComplete() {
    }
}
