package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh the task center: its description, the first page of tasks and the marquees.
 */
class TaskCenterRefreshHandler extends PtrDefaultHandler {
    final TaskCenterFragment fragment;

    TaskCenterRefreshHandler(TaskCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.mPresenter.loadTaskConfig();
        fragment.mPresenter.loadTasks(0);
        fragment.mPresenter.loadScrollList();
    }
}
