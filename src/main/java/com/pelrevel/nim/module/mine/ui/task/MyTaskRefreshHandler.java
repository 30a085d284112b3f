/*
 * Drives pull-to-refresh on the caller's tasks list: a pull is allowed only when the content is
 * scrolled to its top, and each refresh asks the presenter for page 0 and the coin statistics.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh the caller's tasks: the first page and the coins earned.
 */
class MyTaskRefreshHandler extends PtrDefaultHandler {
    final MyTaskFragment fragment;

    MyTaskRefreshHandler(MyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.mPresenter.loadTasks(0);
        fragment.mPresenter.loadStatistics();
    }
}
