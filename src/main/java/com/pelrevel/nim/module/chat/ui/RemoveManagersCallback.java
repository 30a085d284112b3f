/*
 * Hides the loading indicator on every outcome; success confirms and relabels the member, while a
 * failure shows its error code and an exception a plain failure toast.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * The end of taking a member's manager role back: the member is a plain member again.
 */
final class RemoveManagersCallback implements RequestCallback<List<TeamMember>> {
    private final TeamMemberInfoFragment fragment;

    RemoveManagersCallback(TeamMemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<TeamMember> members) {
        fragment.hideLoading();
        fragment.showToast("取消成功");
        // The label is set locally to plain member; the returned member list is not read.
        fragment.mTvIdentity.setText("普通成员");
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("取消失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("取消失败");
    }
}
