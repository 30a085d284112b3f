// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.io.Serializable;

/**
 * Declares only a subset of the SDK's Team getters, and nothing here can change a team's fields.
 */
public interface Team extends Serializable {
    String getId();

    String getName();

    TeamTypeEnum getType();

    String getIcon();

    String getIntroduce();

    String getAnnouncement();

    String getExtension();

    String getExtServer();

    String getCreator();

    long getCreateTime();

    int getMemberCount();

    boolean isMyTeam();

    boolean isAllMute();

    TeamMessageNotifyTypeEnum getMessageNotifyType();

    VerifyTypeEnum getVerifyType();

    TeamInviteModeEnum getTeamInviteMode();

    TeamBeInviteModeEnum getTeamBeInviteMode();

    TeamUpdateModeEnum getTeamUpdateMode();
}
