package com.pelrevel.nim.api.result.entity;

/**
 * The red-packet rain of a room: whether it is on (isOpenRain), inside its daily hours (isOpenClostTime), raining now
 * (isTimeToRain) and already received by the caller (isReceive); times are epoch milliseconds.
 */
public class RedRainConfigEntity {
    private int isOpenRain;
    private int isOpenClostTime;
    private int isTimeToRain;
    private int isReceive;
    private String sendId;
    private long rainEndStamp;
    private long nextStartStamp;
    private long nowTimeStamp;
    private String timeStr;

    public int getIsOpenRain() {
        return isOpenRain;
    }

    public int getIsOpenClostTime() {
        return isOpenClostTime;
    }

    public int getIsTimeToRain() {
        return isTimeToRain;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public String getSendId() {
        return sendId;
    }

    public long getRainEndStamp() {
        return rainEndStamp;
    }

    public long getNextStartStamp() {
        return nextStartStamp;
    }

    public long getNowTimeStamp() {
        return nowTimeStamp;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
