package com.pelrevel.nim.api.result.entity;

/**
 * A row of the mine, settings, find and summary menus. itemId tells the rows apart (the mine page reads it
 * as getType()); unread is a badge count (none when not above 0), detail the text at the end of the row,
 * checked the state of the row's switch (the settings page reads it as isDetailSwitchOpen()).
 */
public class MineItemInfo {
    private String itemName;
    private int itemId;
    private int iconRes;
    private int unread;
    private String detail;
    private boolean checked;
    private boolean visible = true;

    public MineItemInfo(String itemName, int itemId) {
        this.itemName = itemName;
        this.itemId = itemId;
    }

    public MineItemInfo(String itemName, int itemId, String detail) {
        this(itemName, itemId);
        this.detail = detail;
    }

    public MineItemInfo(String itemName, int itemId, boolean checked) {
        this(itemName, itemId);
        this.checked = checked;
    }

    public MineItemInfo(String itemName, int itemId, int iconRes, int unread) {
        this(itemName, itemId);
        this.iconRes = iconRes;
        this.unread = unread;
    }

    public MineItemInfo(String itemName, int itemId, int iconRes, String detail) {
        this(itemName, itemId);
        this.iconRes = iconRes;
        this.detail = detail;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemId() {
        return itemId;
    }

    public int getType() {
        return itemId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDetailSwitchOpen() {
        return checked;
    }

    public void setDetailSwitchOpen(boolean open) {
        this.checked = open;
    }

    public boolean isVisible() {
        return visible;
    }
}
