package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A message of a red-packet game room: isReceive 0 = not opened yet, rateType 1 shows "不". Serializable
 * because the room keeps its chat in a file cache.
 */
public class RedGameChatEntity implements Serializable {
    private int id;
    private String userId;
    private String userName;
    private String userPic;
    private String content;
    private int isReceive;
    private int rateType;

    public int getId() {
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

    public String getContent() {
        return content;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public int getRateType() {
        return rateType;
    }
}
