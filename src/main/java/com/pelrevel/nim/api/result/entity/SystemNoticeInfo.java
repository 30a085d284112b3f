/*
 * A system notice kept as five text fields, filled from outside, read through getters and
 * Serializable as a whole; callers parse sendTime and compare deleteState as a string.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A system notice; sendTime is yyyyMMddHHmmss, deleteState "0" = still shown.
 */
public class SystemNoticeInfo implements Serializable {
    private String id;
    private String title;
    private String content;
    private String sendTime;
    private String deleteState;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getDeleteState() {
        return deleteState;
    }
}
