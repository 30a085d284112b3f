/*
 * Ties the pull-to-refresh frame to the announcement presenter: a pull may start only when the
 * library's default test finds the content can be pulled down, and a refresh asks for page 0, the
 * same numbering the load-more listener divides into.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh the system announcements: the first page again.
 */
final class SystemAnnouncementRefreshHandler extends PtrDefaultHandler {
    private final SystemAnnouncementFragment fragment;

    SystemAnnouncementRefreshHandler(SystemAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.mPresenter.getBulletins(0);
    }
}
