/*
 * A read-only promotion record with no setters; because it is Serializable, the whole object can
 * pass through Java serialization, and its fields are only Strings and one int.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A promotion: timeLimit 1 means it runs from startTime to endTime (yyyyMMdd...).
 */
public class FavourableActivityListEntity implements Serializable {
    private String id;
    private String title;
    private String masterPic;
    /**
     * Reads 0 when not filled, which is not the limited case of 1.
     */
    private int timeLimit;
    private String startTime;
    private String endTime;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMasterPic() {
        return masterPic;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
