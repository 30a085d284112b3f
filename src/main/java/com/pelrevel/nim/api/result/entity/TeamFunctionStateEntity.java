/*
 * Pairs a team function's on/off flag with its count: isOpenWhiteBoard with isBoardCount,
 * isOpenTeamCustomer with teamCustomerCount, and isOpenTeamLink with teamLinkCount. isOpenTab
 * stands alone. There are getters only, and any missing value stays 0.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * The team functions' switches (1 = on) and counts.
 */
public class TeamFunctionStateEntity {
    private int isOpenWhiteBoard;
    private int isBoardCount;
    private int isOpenTeamCustomer;
    private int teamCustomerCount;
    private int isOpenTeamLink;
    private int teamLinkCount;
    private int isOpenTab;

    public int getIsOpenWhiteBoard() {
        return isOpenWhiteBoard;
    }

    /**
     * Despite its is-prefix, this getter returns a count, not a switch.
     */
    public int getIsBoardCount() {
        return isBoardCount;
    }

    public int getIsOpenTeamCustomer() {
        return isOpenTeamCustomer;
    }

    public int getTeamCustomerCount() {
        return teamCustomerCount;
    }

    public int getIsOpenTeamLink() {
        return isOpenTeamLink;
    }

    public int getTeamLinkCount() {
        return teamLinkCount;
    }

    public int getIsOpenTab() {
        return isOpenTab;
    }
}
