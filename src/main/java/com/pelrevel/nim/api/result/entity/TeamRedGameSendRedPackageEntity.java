package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A game red packet sent in a team: its id, amount and mine (the mine numbers).
 */
public class TeamRedGameSendRedPackageEntity implements Serializable {
    private String id;
    private String money;
    private String mine;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getMine() {
        return mine;
    }
}
