package com.pelrevel.nim.api.result.entity;

/**
 * A room of the red-packet hall, as the room filter of the hall records lists it.
 */
public class GameRoomEntity {
    private String gameName;

    public String getGameName() {
        return gameName;
    }
}
