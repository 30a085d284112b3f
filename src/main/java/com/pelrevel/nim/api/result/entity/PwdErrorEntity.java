package com.pelrevel.nim.api.result.entity;

/**
 * Sent with a refused pay password: how many wrong tries are allowed and how many were made.
 */
public class PwdErrorEntity {
    private int maxPwdErrCount;
    private int errPayPwdCount;

    public int getMaxPwdErrCount() {
        return maxPwdErrCount;
    }

    public int getErrPayPwdCount() {
        return errPayPwdCount;
    }
}
