/*
 * A stake with its amount and picture, plus a select flag. select is the one field with a setter,
 * and it marks the chosen stake.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * A preset stake of the betting page.
 */
public class XGameMoneyEntity {
    private String money;
    private String picUrl;
    private boolean select;

    public String getMoney() {
        return money;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
