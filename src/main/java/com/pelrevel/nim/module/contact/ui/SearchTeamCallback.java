/*
 * Handles the IM service's reply to a team lookup by ID. The loading view is hidden on each
 * outcome, then the team card opens or a message shows.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * The team searched for by ID: found, its card opens; else a message.
 */
class SearchTeamCallback implements RequestCallback<Team> {
    final AddFriendFragment fragment;

    SearchTeamCallback(AddFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Team team) {
        fragment.hideLoading();
        // The reply can arrive after the page has left its activity; then neither a page nor a
        // message is shown.
        if (fragment.getActivity() == null) {
            return;
        }
        // A success that brings a null team is treated the same as not found.
        if (team != null) {
            fragment.start(GroupProfileFragment.newInstance(team));
        } else {
            fragment.showToast("该群不存在");
        }
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        // A failure code reads as not found, while an exception gets a retry text instead.
        fragment.showToast("该群不存在");
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("搜索失败，请稍后重试");
    }
}
