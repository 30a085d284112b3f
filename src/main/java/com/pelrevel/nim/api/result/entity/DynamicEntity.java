package com.pelrevel.nim.api.result.entity;

/**
 * A row of a profile's dynamic list: a title, an icon and its detail text.
 */
public class DynamicEntity {
    private String itemName;
    private int iconRes;
    private String details;

    public String getItemName() {
        return itemName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getDetails() {
        return details;
    }
}
