package com.pelrevel.nim.api.result.entity;

/**
 * The head of a red-packet record page: the user, the total amount and how many packets (received or sent).
 */
public class RedPacketHeadInfo {
    private String userName;
    private String userPic;
    private String money;
    private String num;

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getMoney() {
        return money;
    }

    public String getNum() {
        return num;
    }
}
