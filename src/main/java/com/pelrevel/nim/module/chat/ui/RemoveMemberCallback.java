/*
 * Hides the loading indicator on each outcome; success confirms and pops the member card, failure
 * shows the error code, and an exception shows a plain failure toast.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * The end of removing a member from the team: closes the card when done.
 */
final class RemoveMemberCallback implements RequestCallback<Void> {
    private final TeamMemberInfoFragment fragment;

    RemoveMemberCallback(TeamMemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void param) {
        fragment.hideLoading();
        fragment.showToast("移除成功");
        // Popping closes the card, since the member it shows has left the team.
        fragment.pop();
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("移除失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("移除失败");
    }
}
