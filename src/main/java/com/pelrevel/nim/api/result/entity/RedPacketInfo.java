package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A red packet: receiveType 0 = to one person (for a team packet receiveId is the team id), state 2 =
 * expired and refunded, 3 = withdrawn; sendType 0 hides the "拼" mark; sendTime / overTime are
 * yyyy-MM-dd HH:mm:ss. The pay-password counters come with a wrong pay password.
 */
public class RedPacketInfo implements Serializable {
    private String id;
    private String sendId;
    private String title;
    private double money;
    private int num;
    private int receiveNum;
    private int receiveType;
    private String receiveId;
    private int state;
    private int sendType;
    private String sendTime;
    private String overTime;
    private List<RedPackRecordInfo> yxRedPackReceiveRecordList;
    private int errPayPwdCount;
    private int maxPwdErrCount;

    public String getId() {
        return id;
    }

    public String getSendId() {
        return sendId;
    }

    public String getTitle() {
        return title;
    }

    public double getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public int getState() {
        return state;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getOverTime() {
        return overTime;
    }

    public List<RedPackRecordInfo> getYxRedPackReceiveRecordList() {
        return yxRedPackReceiveRecordList;
    }

    public int getErrPayPwdCount() {
        return errPayPwdCount;
    }

    public int getMaxPwdErrCount() {
        return maxPwdErrCount;
    }
}
