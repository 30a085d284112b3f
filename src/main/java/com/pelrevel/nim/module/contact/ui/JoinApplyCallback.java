package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * The IM service's answer to a join asked directly: joined, the button opens the team chat; else a message.
 */
class JoinApplyCallback implements RequestCallback<Team> {
    final GroupProfileFragment fragment;

    JoinApplyCallback(GroupProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Team team) {
        fragment.mBtnApply.setEnabled(true);
        fragment.mBtnApply.setText("聊天");
        fragment.showToast("已加入群聊");
    }

    @Override
    public void onFailed(int code) {
        fragment.mBtnApply.setEnabled(true);
        fragment.showToast("申请加群失败");
    }

    @Override
    public void onException(Throwable exception) {
        fragment.mBtnApply.setEnabled(true);
        fragment.showToast("申请加群失败");
    }
}
