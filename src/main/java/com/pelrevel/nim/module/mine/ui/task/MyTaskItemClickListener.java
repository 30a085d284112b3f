package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on one of the caller's tasks: its detail dialog.
 */
class MyTaskItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MyTaskFragment fragment;

    MyTaskItemClickListener(MyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyTaskFragment.openTaskDialog(fragment, fragment.taskList.get(position));
    }
}
