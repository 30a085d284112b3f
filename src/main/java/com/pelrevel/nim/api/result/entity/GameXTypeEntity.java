package com.pelrevel.nim.api.result.entity;

/**
 * A kind of small game: its name and the type code its records are asked for with.
 */
public class GameXTypeEntity {
    private String gameName;
    private String gameType;

    public String getGameName() {
        return gameName;
    }

    public String getGameType() {
        return gameType;
    }
}
