package com.pelrevel.nim.api.result.entity;

/**
 * The app switch the server answers at start (hrdbtest, stored as "keyname").
 */
public class ChangeTypentity {
    private String hrdbtest;

    public String getHrdbtest() {
        return hrdbtest;
    }
}
