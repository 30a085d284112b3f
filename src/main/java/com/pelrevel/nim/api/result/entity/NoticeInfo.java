package com.pelrevel.nim.api.result.entity;

/**
 * A notice or bulletin; sendTime is yyyyMMddHHmmss, viewState "0" = not read yet, imgs a comma-separated list.
 */
public class NoticeInfo {
    private String id;
    private String title;
    private String content;
    private String sendTime;
    private String viewState;
    private String imgs;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getViewState() {
        return viewState;
    }

    public String getImgs() {
        return imgs;
    }
}
