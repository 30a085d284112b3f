/*
 * Asks MyTaskFragment's presenter for the next page when the list scrolls to its end.
 */
package com.pelrevel.nim.module.mine.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.mvp.mine.presenter.MyTaskPresenter;

/**
 * The caller's tasks reached their end: the next page.
 */
class MyTaskLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final MyTaskFragment fragment;

    MyTaskLoadMoreListener(MyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Integer division: 20 loaded items with PAGE_SIZE 10 request page 2, counting from page
        // 0.
        fragment.mPresenter.loadTasks(fragment.taskList.size() / MyTaskPresenter.PAGE_SIZE);
    }
}
