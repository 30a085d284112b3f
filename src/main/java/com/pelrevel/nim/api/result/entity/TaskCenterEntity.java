/*
 * One task-center task held as seven String fields, filled from outside and only read through
 * getters. It is Serializable, which String fields allow, so the whole task can be written out.
 * coin stays text and must be parsed before any arithmetic.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A task of the task center; iconRes is a picture URL, details HTML.
 */
public class TaskCenterEntity implements Serializable {
    private String id;
    private String iconRes;
    private String taskName;
    private String summary;
    private String coin;
    private String details;
    private String url;

    public String getId() {
        return id;
    }

    public String getIconRes() {
        return iconRes;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getSummary() {
        return summary;
    }

    public String getCoin() {
        return coin;
    }

    public String getDetails() {
        return details;
    }

    public String getUrl() {
        return url;
    }
}
