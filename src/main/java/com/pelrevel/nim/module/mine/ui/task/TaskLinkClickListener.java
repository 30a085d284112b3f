package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

import com.pelrevel.nim.module.main.ui.WebViewActvity;

/**
 * The task's link button: the task's page in the app's web view.
 */
class TaskLinkClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    TaskLinkClickListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.task != null && fragment.getActivity() != null) {
            WebViewActvity.start(fragment.getActivity(), fragment.task.getTaskName(), fragment.task.getUrl());
        }
    }
}
