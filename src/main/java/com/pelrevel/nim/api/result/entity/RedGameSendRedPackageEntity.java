/*
 * A read-only record of a sent room packet filled from outside; it is Serializable, which its int
 * and String fields allow, so it can be written out whole.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * The red packet a game room just sent.
 */
public class RedGameSendRedPackageEntity implements Serializable {
    private int id;
    private int gameId;
    private String money;
    private int packNum;

    public int getId() {
        return id;
    }

    public int getGameId() {
        return gameId;
    }

    public String getMoney() {
        return money;
    }

    public int getPackNum() {
        return packNum;
    }
}
