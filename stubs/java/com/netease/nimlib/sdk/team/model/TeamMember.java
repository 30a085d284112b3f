// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.util.Map;

public interface TeamMember {
    String getTid();

    String getAccount();

    TeamMemberType getType();

    String getTeamNick();

    Map<String, Object> getExtension();

    boolean isMute();
}
