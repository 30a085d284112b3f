/*
 * Applies the owner's choice of who may invite others into the team through the InviteMode field
 * of the NIM team service, showing loading until the request ends.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;

import java.util.List;

/**
 * "邀请他人权限" chosen: only the owner and managers (0) or everyone (1) may invite.
 */
final class InviteItemListener extends TeamModeItemListener implements BaseQuickAdapter.OnItemClickListener {

    InviteItemListener(TeamProfileDetailFragment fragment, List<String> items) {
        super(fragment, items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.showLoading();
        // Row 0 maps to Manager, and every other row maps to All. The invite label and the
        // position go to the parent class's labelOnSuccess callback.
        NIMClient.getService(TeamService.class).updateTeam(fragment.teamId, TeamFieldEnum.InviteMode,
                position == 0 ? TeamInviteModeEnum.Manager : TeamInviteModeEnum.All)
                .setCallback(labelOnSuccess(fragment.mTvInvite, position));
    }
}
