package com.pelrevel.nim.api.result.entity;

/**
 * Whether a team's game may start now (validGame 1) and its opening hours.
 */
public class GameInfoEntity {
    private int validGame;
    private String gameBeginTime;
    private String gameEndTime;

    public int getValidGame() {
        return validGame;
    }

    public String getGameBeginTime() {
        return gameBeginTime;
    }

    public String getGameEndTime() {
        return gameEndTime;
    }
}
