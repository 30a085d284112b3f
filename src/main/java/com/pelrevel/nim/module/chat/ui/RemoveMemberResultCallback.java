package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * The end of removing one of the chosen members (the grid hears of it through the member observer); when all
 * are done the page says how it went.
 */
final class RemoveMemberResultCallback implements RequestCallback<Void> {
    private final TeamProfileDetailFragment fragment;

    RemoveMemberResultCallback(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void param) {
        fragment.removeDone++;
        fragment.onRemoveMembersDone();
    }

    @Override
    public void onFailed(int code) {
        fail();
    }

    @Override
    public void onException(Throwable exception) {
        fail();
    }

    private void fail() {
        fragment.removeDone++;
        fragment.removeFailed++;
        fragment.onRemoveMembersDone();
    }
}
