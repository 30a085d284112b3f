/*
 * Holds five strings about a team's latest top-screen message, each read through its own getter.
 * There are no setters or constructor, so nothing in this class changes a value once the object is
 * filled.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * The latest top-screen message of a team.
 */
public class TeamBoardMsg {
    private String tid;
    private String sendRecord;
    private String sendTime;
    private String sendUserName;
    private String sendUrl;

    public String getTid() {
        return tid;
    }

    public String getSendRecord() {
        return sendRecord;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUrl() {
        return sendUrl;
    }
}
