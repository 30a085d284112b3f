/*
 * Receives the IM service's answer to creating an advanced team. On success, the result and the
 * picked contacts go on to TeamCreator.onTeamCreated. On failure, or on an exception, the loading
 * indicator is hidden and the same retry toast is shown.
 */
package com.pelrevel.nim.team;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.pelrevel.library.base.BaseMvpFragment;

import java.util.List;

/**
 * The IM service's answer to creating an advanced team with the picked contacts.
 */
class CreateTeamRequestCallback implements RequestCallback<CreateTeamResult> {
    final BaseMvpFragment fragment;
    final List<String> contacts;

    CreateTeamRequestCallback(BaseMvpFragment fragment, List<String> contacts) {
        this.fragment = fragment;
        this.contacts = contacts;
    }

    @Override
    public void onSuccess(CreateTeamResult result) {
        // Loading is not hidden here on success; the contacts travel along with the result.
        TeamCreator.onTeamCreated(fragment, result, contacts);
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("创建失败，请稍后再试");
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("创建失败，请稍后再试");
    }
}
