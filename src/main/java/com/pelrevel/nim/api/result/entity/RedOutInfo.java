package com.pelrevel.nim.api.result.entity;

/**
 * A red packet the user sent: sendType "1" = lucky, money, how many of num were taken.
 */
public class RedOutInfo {
    private String id;
    private String sendType;
    private String sendTime;
    private String money;
    private int receiveNum;
    private int num;

    public String getId() {
        return id;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getMoney() {
        return money;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getNum() {
        return num;
    }
}
