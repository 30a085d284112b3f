package com.pelrevel.nim.api.result.entity;

/**
 * A link shown in a team chat's drawer.
 */
public class TeamUrlEntity {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
