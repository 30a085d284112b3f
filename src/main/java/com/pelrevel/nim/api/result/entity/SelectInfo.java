package com.pelrevel.nim.api.result.entity;

/**
 * A choice of a single-choice list: the name shown, the code sent and whether it is chosen.
 */
public class SelectInfo {
    private String itemName;
    private String code;
    private boolean select;

    public SelectInfo(String itemName, String code, boolean select) {
        this.itemName = itemName;
        this.code = code;
        this.select = select;
    }

    public String getItemName() {
        return itemName;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
