package com.pelrevel.nim.api.result.entity;

/**
 * A chat-bubble style: key is its portable name (null for the default bubble), imageUrl the drawable of the
 * grid cell and url the drawable of the preview dialog.
 */
public class MsgAirBubblesInfo {
    private String key;
    private String title;
    private int type;
    private int imageUrl;
    private int url;

    public MsgAirBubblesInfo(String key, String title, int type, int imageUrl, int url) {
        this.key = key;
        this.title = title;
        this.type = type;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public int getUrl() {
        return url;
    }
}
