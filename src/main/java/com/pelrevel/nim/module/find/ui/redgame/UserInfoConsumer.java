package com.pelrevel.nim.module.find.ui.redgame;

import com.pelrevel.nim.api.result.entity.UserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The user's balance for the bullfight room's "余额" button; a failed request leaves the button as it is.
 */
class UserInfoConsumer implements Observer<UserInfo> {
    final BullfightRedPackFragment fragment;

    UserInfoConsumer(BullfightRedPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UserInfo userInfo) {
        BullfightRedPackFragment.applyUserInfo(fragment, userInfo);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
