package com.pelrevel.nim.api.result.entity;

/**
 * An entry of the like/comment popup of the friend circle; the label is changed in place ("赞" / "取消").
 */
public class ActionItem {
    public String mTitle;

    public ActionItem(String title) {
        this.mTitle = title;
    }
}
