package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A row of the bullfight game chat: redType 1 = a red packet (isReceive 0 = not opened yet), 2 = a round
 * result of the packet sendRedPakId (its sender, sendWinNum / sendFaiNum and the niu number NNNum).
 * Serializable because the game keeps its chat in a file cache.
 */
public class BullfightRedEntity implements Serializable {
    private int id;
    private int redType;
    private int sendRedPakId;
    private String userId;
    private String userName;
    private String userPic;
    private String money;
    private int isReceive;
    private String sendId;
    private String sendName;
    private String sendImage;
    private int sendWinNum;
    private int sendFaiNum;
    private String NNNum;

    public int getId() {
        return id;
    }

    public int getRedType() {
        return redType;
    }

    public void setRedType(int redType) {
        this.redType = redType;
    }

    public int getSendRedPakId() {
        return sendRedPakId;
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

    public String getMoney() {
        return money;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public String getSendId() {
        return sendId;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendImage() {
        return sendImage;
    }

    public int getSendWinNum() {
        return sendWinNum;
    }

    public int getSendFaiNum() {
        return sendFaiNum;
    }

    public String getNNNum() {
        return NNNum;
    }
}
