package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.TaskCenterEntity;
import com.pelrevel.nim.api.result.entity.TaskCenterScrollEntity;
import com.pelrevel.nim.api.result.entity.TaskConfigEntity;

import java.util.List;

/**
 * The task center: the description, the marquees and pages of tasks (page 0 replaces the list).
 */
public interface TaskCenterView {
    void showTasks(List<TaskCenterEntity> tasks, int pageNum, int totalPage);

    void showScrollList(List<TaskCenterScrollEntity> scrollList);

    void onLoadTasksFailed(String errorMsg);

    void showTaskConfig(TaskConfigEntity configEntity);

    void finishRefresh();

    void showLoadingIfEmpty();

    void onTaskConfigFailed(String errorMsg);
}
