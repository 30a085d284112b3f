/*
 * Takes the server's response to a join request and updates the group profile's apply button and
 * its message. onSubscribe and onComplete do nothing, so the Disposable is never stored.
 */
package com.pelrevel.nim.module.contact.ui;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer to the join: joined, the button opens the team chat; else its message.
 */
class JoinResultObserver implements Observer<ResponseInfo<EmptyData>> {
    final GroupProfileFragment fragment;

    JoinResultObserver(GroupProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        // The button is enabled again on every outcome, whether success, error code or network
        // error, so the user can tap it once more.
        fragment.mBtnApply.setEnabled(true);
        // Only code 0 counts as joined, and then the same button reads 聊天. Any other code shows
        // the server's own msg text.
        if (response.getCode() == 0) {
            fragment.mBtnApply.setText("聊天");
            fragment.showToast("已加入群聊");
        } else {
            fragment.showToast(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors bring no server message, so a fixed network text is shown instead.
        fragment.mBtnApply.setEnabled(true);
        fragment.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
