package com.pelrevel.nim.api.result.entity;

/**
 * A task the user took; imgs is a comma-separated list of image URLs.
 */
public class MyTaskEntity {
    private String taskId;
    private String taskName;
    private String desc;
    private String imgs;
    private String coin;
    private int status;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgs() {
        return imgs;
    }

    public String getCoin() {
        return coin;
    }

    public int getStatus() {
        return status;
    }
}
