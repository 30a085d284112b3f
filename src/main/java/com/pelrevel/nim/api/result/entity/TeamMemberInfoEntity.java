package com.pelrevel.nim.api.result.entity;

/**
 * What the server keeps about a team member (groupUserState 99 = immortal).
 */
public class TeamMemberInfoEntity {
    private String userId;
    private int groupUserState;

    public String getUserId() {
        return userId;
    }

    public int getGroupUserState() {
        return groupUserState;
    }
}
