/*
 * Asks the task center's presenter for the next task page when the list ends.
 */
package com.pelrevel.nim.module.mine.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.mvp.mine.presenter.TaskCenterPresenter;

/**
 * The task list reached its end: the next page.
 */
class TaskCenterLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final TaskCenterFragment fragment;

    TaskCenterLoadMoreListener(TaskCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Loaded count / PAGE_SIZE, rounded down: 30 tasks with PAGE_SIZE 15 ask for page 2.
        fragment.mPresenter.loadTasks(fragment.taskList.size() / TaskCenterPresenter.PAGE_SIZE);
    }
}
