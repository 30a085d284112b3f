/*
 * Ends a team-dismiss request. Every outcome first hides the loading indicator. Success pops back
 * to the main page, and failure shows a toast that includes the SDK code when one is given.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.pelrevel.nim.module.main.ui.MainFragment;

/**
 * The end of dismissing the team: back to the main page when done.
 */
final class DismissTeamCallback implements RequestCallback<Void> {
    private final TeamProfileDetailFragment fragment;

    DismissTeamCallback(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void param) {
        fragment.hideLoading();
        fragment.showToast("解散成功");
        // With false, MainFragment itself stays on the stack while every page above it is popped.
        fragment.popTo(MainFragment.class, false);
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("解散失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("解散失败");
    }
}
