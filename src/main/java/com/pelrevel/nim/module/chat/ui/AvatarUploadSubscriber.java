package com.pelrevel.nim.module.chat.ui;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.StateEnableEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's team setting: whether plain members may invite friends into teams (enable 1). The member grid then
 * offers the add tile to them.
 */
final class AvatarUploadSubscriber implements Observer<ResponseInfo<StateEnableEntity>> {
    private final TeamProfileDetailFragment fragment;

    AvatarUploadSubscriber(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<StateEnableEntity> response) {
        if (response.getCode() != 0 || response.getResult() == null) {
            return;
        }
        fragment.canInvite = response.getResult().getEnable() == 1;
        if (fragment.team != null && !fragment.teamMembers.isEmpty()) {
            fragment.refreshMemberGrid();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
