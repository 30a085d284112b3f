/*
 * One received-packet row, filled from outside and only read through getters; receiveTime and
 * money are kept as text and are not parsed here.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * A red packet the user received (id: the packet); sendType "1" shows the pin mark.
 */
public class RedInInfo {
    private String id;
    private String userId;
    private String userName;
    private String userPic;
    private String receiveTime;
    private String money;
    /**
     * A String, so it is compared as text: "1" is not the number 1.
     */
    private String sendType;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getMoney() {
        return money;
    }

    public String getSendType() {
        return sendType;
    }
}
