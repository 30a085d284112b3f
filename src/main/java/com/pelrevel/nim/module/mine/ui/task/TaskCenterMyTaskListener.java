package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

/**
 * The task center's 我的任务 button: the caller's tasks (after logging in).
 */
class TaskCenterMyTaskListener implements View.OnClickListener {
    final TaskCenterFragment fragment;

    TaskCenterMyTaskListener(TaskCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isLoggedIn()) {
            fragment.showLoginDialog();
            return;
        }
        fragment.startFragment(MyTaskFragment.newInstance());
    }
}
