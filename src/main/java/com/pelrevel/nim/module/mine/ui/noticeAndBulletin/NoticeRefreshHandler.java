/*
 * Pull-to-refresh handler for the messages list: it reloads from the first page.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh the messages: the first page again.
 */
class NoticeRefreshHandler extends PtrDefaultHandler {
    final NoticeFragment fragment;

    NoticeRefreshHandler(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start a refresh only when the list is scrolled to its top, as the library's
        // default check decides.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Page 0 is passed directly; load-more later derives its page from the list size.
        fragment.presenter.loadNotices(0);
    }
}
