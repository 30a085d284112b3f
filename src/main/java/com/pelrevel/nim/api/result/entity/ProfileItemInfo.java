package com.pelrevel.nim.api.result.entity;

/**
 * A row of the personal-info page: its name, its position and the value shown.
 */
public class ProfileItemInfo {
    private String itemName;
    private int itemId;
    private String itemContent;

    public ProfileItemInfo(String itemName, int itemId, String itemContent) {
        this.itemName = itemName;
        this.itemId = itemId;
        this.itemContent = itemContent;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }
}
