package com.pelrevel.nim.api.result.entity;

/**
 * The timed red packet: state ("0" no activity), status (0 waiting, 1 open, 2 all taken, 3 over), times in ms, and the caller's share.
 */
public class TimeRedInfo {
    private String state;
    private String status;
    private long sendTimeLong;
    private long nowTime;
    private String send_record_id;
    private String receiveState;
    private String money;
    private String desc;

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public long getSendTimeLong() {
        return sendTimeLong;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getSend_record_id() {
        return send_record_id;
    }

    public String getReceiveState() {
        return receiveState;
    }

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }
}
