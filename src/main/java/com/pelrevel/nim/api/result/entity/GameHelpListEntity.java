package com.pelrevel.nim.api.result.entity;

/**
 * An entry of the game help: a title and its text.
 */
public class GameHelpListEntity {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
