package com.pelrevel.nim.api.result.entity;

/**
 * What the caller may still do with a promotion: apply in the app (applyForChannel 0) and how many more times
 * (userApplyNum; -1 = no limit).
 */
public class ActivityNumAndChannelEntity {
    private int applyForChannel;
    private int userApplyNum;

    public int getApplyForChannel() {
        return applyForChannel;
    }

    public int getUserApplyNum() {
        return userApplyNum;
    }
}
