package com.pelrevel.nim.module.find.ui.redgame;

import com.pelrevel.nim.api.result.entity.UserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The user's balance for the mine / golden-gun room's "余额" button; a failed request leaves the button as it is.
 */
class UserInfoObserver implements Observer<UserInfo> {
    final GameRedChatFragment fragment;

    UserInfoObserver(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserInfo userInfo) {
        fragment.showUserAccount(userInfo);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
