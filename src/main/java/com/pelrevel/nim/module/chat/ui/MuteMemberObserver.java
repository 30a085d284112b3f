/*
 * Flips the member card's mute mark on a successful reply, shows the server's message on a
 * refusal, and a fixed toast on a network failure.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer to muting a member (or lifting it, 0 minutes): the mute mark follows.
 */
final class MuteMemberObserver implements Observer<ResponseInfo<EmptyData>> {
    private final TeamMemberInfoFragment fragment;

    MuteMemberObserver(TeamMemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        // A non-zero code means the server refused; the mark stays as it was.
        if (response.getCode() != 0) {
            fragment.showToast(response.getMsg());
            return;
        }
        // The new state is read off the mark itself: a visible mark means the member was muted, so
        // success hides it and says the mute was lifted, and the reverse.
        boolean wasMuted = fragment.mTvMuteState.getVisibility() == View.VISIBLE;
        fragment.mTvMuteState.setVisibility(wasMuted ? View.GONE : View.VISIBLE);
        fragment.showToast(wasMuted ? "已解除禁言" : "禁言成功");
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
