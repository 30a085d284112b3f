package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * A team's state: its tabs, top screen on (1), red-packet games on (1) and the games' opening hours (HH:mm).
 */
public class TeamStatusInfoEntity {
    private List<TeamTabInfoEntity> tabs;
    private int isScreen;
    private int isHongBao;
    private String gameBeginTime;
    private String gameEndTime;

    public List<TeamTabInfoEntity> getTabs() {
        return tabs;
    }

    public int getIsScreen() {
        return isScreen;
    }

    public int getIsHongBao() {
        return isHongBao;
    }

    public String getGameBeginTime() {
        return gameBeginTime;
    }

    public String getGameEndTime() {
        return gameEndTime;
    }
}
