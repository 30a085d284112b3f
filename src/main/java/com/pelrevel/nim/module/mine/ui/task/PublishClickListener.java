package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_up in TaskDetailFragment, handed to the page's onViewClicked.
 */
class PublishClickListener extends DebouncingOnClickListener {
    final TaskDetailFragment target;

    PublishClickListener(TaskDetailFragment_ViewBinding binding, TaskDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
