/*
 * Combines the four team switches that TeamExsionInfo also carries with the team's tab list, so
 * one object gives both. tabList stays null until it is filled, so callers must check it before
 * iterating.
 */
package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * A team's switches (1 = on: customers, links, top screen, tabs) and its tabs.
 */
public class TeamTabInfoListEntity {
    private int KEY_TEAM_CUSTOMER;
    private int KEY_TEAM_URL;
    private int KEY_TEAM_SCREEN;
    private int KEY_TEAM_TAB;
    private List<TeamTabInfoEntity> tabList;

    public int getKEY_TEAM_CUSTOMER() {
        return KEY_TEAM_CUSTOMER;
    }

    public int getKEY_TEAM_URL() {
        return KEY_TEAM_URL;
    }

    public int getKEY_TEAM_SCREEN() {
        return KEY_TEAM_SCREEN;
    }

    public int getKEY_TEAM_TAB() {
        return KEY_TEAM_TAB;
    }

    public List<TeamTabInfoEntity> getTabList() {
        return tabList;
    }
}
