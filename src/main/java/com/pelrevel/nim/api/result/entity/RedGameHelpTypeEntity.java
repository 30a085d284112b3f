package com.pelrevel.nim.api.result.entity;

/**
 * A category of the game help.
 */
public class RedGameHelpTypeEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
