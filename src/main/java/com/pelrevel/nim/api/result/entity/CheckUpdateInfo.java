package com.pelrevel.nim.api.result.entity;

/**
 * A version of the app: its log and download address; with state "0" a newer version is offered, updateType
 * "1" = the update cannot be dismissed.
 */
public class CheckUpdateInfo {
    private String version;
    private String updateLog;
    private String updateType;
    private String updateTime;
    private String state;
    private String updateAddress;

    public String getVersion() {
        return version;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getState() {
        return state;
    }

    public String getUpdateAddress() {
        return updateAddress;
    }
}
