/*
 * A plain serializable record of one Mine-tab click, with one getter and setter per field. No
 * setter checks its value, and the class sets no defaults, so any field is null until it is set.
 */
package com.pelrevel.nim.mvp.mine.model;

import java.io.Serializable;

/**
 * A click on the Mine tab as the usage statistics keep it: which button, on which page, by whom and when.
 */
public class MineStatistics implements Serializable {
    /**
     * Every field is a String, including the time and the user id, so the whole record serializes
     * with default Java serialization.
     */
    private String buttonName;
    private String buttonType;
    private String operation;
    private String titleName;
    /**
     * Kept as text, not as a date type, so its format is whatever the code that sets it writes.
     */
    private String createTime;
    /**
     * A String rather than a number, so an id is stored exactly as it is passed in.
     */
    private String userId;
    private String userName;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
