/*
 * Carries four int switches of a team, each read through its own getter. A switch that was never
 * filled stays 0, which the 1 = on convention reads as off.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * The app's switches kept in a team's extension (1 = on).
 */
public class TeamExsionInfo {
    private int KEY_TEAM_CUSTOMER;
    private int KEY_TEAM_URL;
    private int KEY_TEAM_SCREEN;
    private int KEY_TEAM_TAB;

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
}
