/*
 * Shows loading, asks the team service to change the notify type for the chosen row, and hands the
 * outcome to a base-class callback built for the notification label and that row.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.util.List;

/**
 * "消息提醒" chosen: all messages (0), managers' only (1) or none (2); the team's message-notify type.
 */
final class NotificationItemListener extends TeamModeItemListener implements BaseQuickAdapter.OnItemClickListener {

    NotificationItemListener(TeamProfileDetailFragment fragment, List<String> items) {
        super(fragment, items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.showLoading();
        // The row position indexes the enum's values directly, so rows must follow the enum's
        // order: position 2 picks its third value.
        NIMClient.getService(TeamService.class).muteTeam(fragment.teamId, TeamMessageNotifyTypeEnum.values()[position])
                .setCallback(labelOnSuccess(fragment.mTvNotification, position));
    }
}
