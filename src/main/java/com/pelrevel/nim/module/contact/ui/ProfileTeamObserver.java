package com.pelrevel.nim.module.contact.ui;

import com.pelrevel.nim.api.result.ResponseInfo;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The teams the caller joined through the server: when the team shown is one of them, the button opens its chat.
 */
class ProfileTeamObserver implements Observer<ResponseInfo<List<String>>> {
    final GroupProfileFragment fragment;

    ProfileTeamObserver(GroupProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<List<String>> response) {
        List<String> teamIds = response.getResult();
        if (response.getCode() == 0 && teamIds != null && fragment.team != null
                && teamIds.contains(fragment.team.getId())) {
            fragment.mBtnApply.setText("聊天");
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
