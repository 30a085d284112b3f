/*
 * Pins or unpins the team's conversation when the switch flips: it sets or clears the lowest bit
 * of the recent contact's tag, then saves and notifies.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelrevel.library.widget.UISwitchButton;

/**
 * The team details' "置顶" switch: pins (tag bit 1) or unpins the team's conversation.
 */
final class TopSwitchListener implements UISwitchButton.OnSwitchStateChangeListener {
    private final TeamProfileDetailFragment fragment;

    TopSwitchListener(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchState(boolean isOn) {
        MsgService service = NIMClient.getService(MsgService.class);
        RecentContact recent = service.queryRecentContact(fragment.teamId, SessionTypeEnum.Team);
        // With no recent contact there is no tag to change, so nothing is stored.
        if (recent == null) {
            fragment.showToast("暂无会话，无法置顶");
            return;
        }
        // Only bit 1 changes: tag 6 becomes 7 when on, and 7 becomes 6 when off.
        recent.setTag(isOn ? recent.getTag() | 1L : recent.getTag() & ~1L);
        service.updateRecentAndNotify(recent);
    }
}
