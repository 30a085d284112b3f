/*
 * Applies the owner's choice of whether invitees must agree before joining, through the team's
 * BeInviteMode field, showing loading until the request ends.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.List;

/**
 * "被邀请人身份验证" chosen: the invited must agree (0) or join at once (1).
 */
final class InviteeAuthenItemListener extends TeamModeItemListener implements BaseQuickAdapter.OnItemClickListener {

    InviteeAuthenItemListener(TeamProfileDetailFragment fragment, List<String> items) {
        super(fragment, items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.showLoading();
        // Row 0 maps to NeedAgree, and any other row maps to NoAuth, where invitees join without
        // agreeing. The label and the position go to the parent class's labelOnSuccess callback.
        NIMClient.getService(TeamService.class).updateTeam(fragment.teamId, TeamFieldEnum.BeInviteMode,
                position == 0 ? TeamBeInviteModeEnum.NeedAgree : TeamBeInviteModeEnum.NoAuth)
                .setCallback(labelOnSuccess(fragment.mTvInviteeAuthen, position));
    }
}
