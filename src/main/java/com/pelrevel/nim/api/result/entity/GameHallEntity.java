package com.pelrevel.nim.api.result.entity;

/**
 * A lottery game of the game hall: GMTcurTime / GMTcloseTime are epoch milliseconds as text (server time now, close of
 * the current issue).
 */
public class GameHallEntity {
    private String gameType;
    private String gameName;
    private String gameDesc;
    private String imageUrl;
    private String GMTcurTime;
    private String GMTcloseTime;

    public String getGameType() {
        return gameType;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGMTcurTime() {
        return GMTcurTime;
    }

    public String getGMTcloseTime() {
        return GMTcloseTime;
    }
}
