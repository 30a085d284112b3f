package com.pelrevel.nim.api.result.entity;

/**
 * A kind of game in the game hall: gameType SZ (lottery), SL (mine), JQ (golden gun), NN (bullfight), JL (solitaire).
 */
public class RedPackageGameTypeEntity {
    private int id;
    private String gameName;
    private String gameType;
    private String gameImage;

    public int getId() {
        return id;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameType() {
        return gameType;
    }

    public String getGameImage() {
        return gameImage;
    }
}
