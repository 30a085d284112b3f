/*
 * Back button of the task center: each tap calls TaskCenterFragment's pop(), with no login check.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

/**
 * The task center's back button.
 */
class TaskCenterBackListener implements View.OnClickListener {
    final TaskCenterFragment fragment;

    TaskCenterBackListener(TaskCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
