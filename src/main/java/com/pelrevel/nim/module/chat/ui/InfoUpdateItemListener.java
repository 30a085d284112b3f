/*
 * Applies the owner's choice of who may edit the team's info through the NIM team service, showing
 * loading until the request ends. The parent class's labelOnSuccess builds the callback.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;

import java.util.List;

/**
 * "群资料修改权限" chosen: the owner and managers (0) or everyone (1) may change the team's info.
 */
final class InfoUpdateItemListener extends TeamModeItemListener implements BaseQuickAdapter.OnItemClickListener {

    InfoUpdateItemListener(TeamProfileDetailFragment fragment, List<String> items) {
        super(fragment, items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.showLoading();
        // Row 0 maps to Manager, and any other row, not only 1, maps to All. The info label and
        // the position go to the callback.
        NIMClient.getService(TeamService.class).updateTeam(fragment.teamId, TeamFieldEnum.TeamUpdateMode,
                position == 0 ? TeamUpdateModeEnum.Manager : TeamUpdateModeEnum.All)
                .setCallback(labelOnSuccess(fragment.mTvInfoUpdate, position));
    }
}
