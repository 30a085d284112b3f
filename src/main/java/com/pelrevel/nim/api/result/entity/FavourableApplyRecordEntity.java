/*
 * A read-only record of one application; an unfilled state reads as 0, the same value as pending.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * An application to a promotion: state 0 pending, 1 approved, 2 refused.
 */
public class FavourableApplyRecordEntity {
    private String id;
    private int state;
    private String title;
    /**
     * Kept as text; no date format is applied here.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
