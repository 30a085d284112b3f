package com.pelrevel.nim.api.result.entity;

/**
 * A promotion link shown in a team chat's drawer: its name and picture, and the page (title, url) it opens.
 */
public class TeamUrlEntity {
    private String name;
    private String picUrl;
    private String title;
    private String url;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
