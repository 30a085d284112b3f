/*
 * Holds one article as parsed from a server response, with a getter for each field. setViewState
 * is the only setter, so the read flag can be updated on the object in place. Being Serializable,
 * it can be put in a Bundle or Intent extra.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * An article (of the find tab or of subscription accounts); imgs, subIds, subNames and subIcons are
 * comma-separated lists; viewState "0" = not read yet, isTop 1 = pinned.
 */
public class ArticleInfo implements Serializable {
    private String id;
    private String title;
    private String summary;
    private String author;
    private String imgs;
    private String createTime;
    private int isTop;
    /**
     * Kept as a String, so compare it with "0" through equals, not as a number.
     */
    private String viewState;
    private String subIds;
    private String subNames;
    private String subIcons;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public String getImgs() {
        return imgs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getViewState() {
        return viewState;
    }

    /**
     * Changes the flag for every list or screen still holding this same object.
     */
    public void setViewState(String viewState) {
        this.viewState = viewState;
    }

    public String getSubIds() {
        return subIds;
    }

    public String getSubNames() {
        return subNames;
    }

    public String getSubIcons() {
        return subIcons;
    }
}
