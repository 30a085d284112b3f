package com.pelrevel.nim.api.result.entity;

/**
 * A page of the chat-bubble banner: its id, the picture resource and the bubble it leads to (-1: none).
 */
public class MsgAirBubblesBannerInfo {
    private String id;
    private int imageRes;
    private int bubbleIndex;

    public MsgAirBubblesBannerInfo(String id, int imageRes, int bubbleIndex) {
        this.id = id;
        this.imageRes = imageRes;
        this.bubbleIndex = bubbleIndex;
    }

    public String getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getBubbleIndex() {
        return bubbleIndex;
    }
}
