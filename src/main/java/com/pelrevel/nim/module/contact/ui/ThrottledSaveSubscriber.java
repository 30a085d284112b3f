/*
 * RxJava observer for a profile edit request. A response with code 0 finishes the edit page with
 * its result, and any other code keeps the page open and shows the server's own message.
 */
package com.pelrevel.nim.module.contact.ui;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server confirmed the edit (the page answers the text and closes) or refused it (its message).
 */
class ThrottledSaveSubscriber implements Observer<ResponseInfo<EmptyData>> {
    final EditProfileFragment fragment;

    ThrottledSaveSubscriber(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        if (response.getCode() == 0) {
            fragment.finishWithResult();
        } else {
            // The page stays open on a refusal, so the loading state is hidden before the message
            // shows.
            fragment.hideLoading();
            fragment.showToast(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport failure never reaches onNext, so it gets a fixed network message instead of
        // a server one.
        fragment.hideLoading();
        fragment.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
