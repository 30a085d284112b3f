package com.pelrevel.nim.api.result.entity;

/**
 * A line of the task center's marquees: a task and its reward in coins.
 */
public class TaskCenterScrollEntity {
    private String taskName;
    private String coin;

    public String getTaskName() {
        return taskName;
    }

    public String getCoin() {
        return coin;
    }
}
