/*
 * Ends an SDK request that adds team members. Every outcome hides the loading view and shows a
 * toast, and only success refetches the member list.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;

import java.util.List;

/**
 * The end of adding members to the team: the grid is fetched again.
 */
final class AddMembersCallback implements RequestCallback<List<String>> {
    private final TeamProfileDetailFragment fragment;

    AddMembersCallback(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<String> failedAccounts) {
        fragment.hideLoading();
        fragment.showToast("添加成功");
        // Refetching after the toast lets the grid show the members just added.
        fragment.fetchMemberList();
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("添加失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("添加失败");
    }
}
