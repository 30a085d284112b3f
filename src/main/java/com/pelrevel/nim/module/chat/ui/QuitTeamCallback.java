/*
 * Each outcome first hides the loading indicator; success then confirms and returns to the main
 * page, failure shows the SDK's error code, and an exception shows a plain failure toast.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.pelrevel.nim.module.main.ui.MainFragment;

/**
 * The end of quitting the team: back to the main page when done.
 */
final class QuitTeamCallback implements RequestCallback<Void> {
    private final TeamProfileDetailFragment fragment;

    QuitTeamCallback(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void param) {
        fragment.hideLoading();
        fragment.showToast("退出成功");
        // Pops the fragment stack back to MainFragment.
        fragment.popTo(MainFragment.class, false);
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("退出失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("退出失败");
    }
}
