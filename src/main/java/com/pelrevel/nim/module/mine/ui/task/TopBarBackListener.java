/*
 * Back button on the task detail page: a tap only calls TaskDetailFragment's pop(), touching no
 * upload state.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

/**
 * The task page's back button.
 */
class TopBarBackListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    TopBarBackListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
