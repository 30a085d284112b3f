package com.pelrevel.nim.module.contact.ui;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer whether the caller may ask to join a team: yes, the join is asked; no, its message.
 */
class ProfileApplyObserver implements Observer<ResponseInfo<EmptyData>> {
    final GroupProfileFragment fragment;

    ProfileApplyObserver(GroupProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        if (response.getCode() == 0) {
            fragment.requestJoinTeam();
        } else {
            fragment.mBtnApply.setEnabled(true);
            fragment.showToast(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.mBtnApply.setEnabled(true);
        fragment.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
