/*
 * A read-only room record filled from outside; its fields are all int or String, so its
 * Serializable form holds every field. The three image fields hold picture references as text: the
 * room's picture, the room rules and the game rules.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A red-packet game room. Serializable because the room pages get it in their arguments.
 */
public class RedPakageGameEntity implements Serializable {
    private int id;
    private String gameName;
    private String gameDesc;
    private String gameImage;
    private String roomRuleImage;
    private String gameRuleImage;

    public int getId() {
        return id;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public String getGameImage() {
        return gameImage;
    }

    public String getRoomRuleImage() {
        return roomRuleImage;
    }

    public String getGameRuleImage() {
        return gameRuleImage;
    }
}
