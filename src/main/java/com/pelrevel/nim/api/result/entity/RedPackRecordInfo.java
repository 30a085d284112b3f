package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * Who took a share of a red packet (IM account), how much and when.
 */
public class RedPackRecordInfo implements Serializable {
    private String receiveId;
    private double money;
    private String receiveTime;

    public String getReceiveId() {
        return receiveId;
    }

    public double getMoney() {
        return money;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
