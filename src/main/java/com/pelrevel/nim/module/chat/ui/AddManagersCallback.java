/*
 * Ends an SDK request that makes a member a team manager. Each of the three outcomes first hides
 * the fragment's loading view, then reports success or failure to the fragment with a message
 * text.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * The end of making a member a team manager.
 */
final class AddManagersCallback implements RequestCallback<List<TeamMember>> {
    private final TeamMemberInfoFragment fragment;

    AddManagersCallback(TeamMemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<TeamMember> members) {
        fragment.hideLoading();
        fragment.onAddManagerSuccess("设置成功");
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        // The SDK's error code is appended, which tells this failure apart from an exception,
        // since an exception carries no code.
        fragment.onAddManagerFailed("设置失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.onAddManagerFailed("设置失败");
    }
}
