package com.pelrevel.nim.api.result.entity;

/**
 * The caller's state for one task: maxNum is true once the caller has done it as often as it may be done.
 */
public class TaksDetailEntity {
    private boolean maxNum;

    public boolean isMaxNum() {
        return maxNum;
    }
}
