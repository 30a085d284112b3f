package com.pelrevel.nim.api.result.entity;

/**
 * The task center's settings: the description shown above the task list.
 */
public class TaskConfigEntity {
    private String taskDesc;

    public String getTaskDesc() {
        return taskDesc;
    }
}
