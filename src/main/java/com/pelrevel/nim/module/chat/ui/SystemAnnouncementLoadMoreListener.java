/*
 * Asks the presenter for the next page, counted from 0 and derived from the announcements already
 * held: with a page size of 10 and 20 held, 20 / 10 asks for page 2.
 */
package com.pelrevel.nim.module.chat.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.mvp.notice.presenter.BulletinPresenter;

/**
 * The end of the system announcements was reached: loads the next page.
 */
final class SystemAnnouncementLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final SystemAnnouncementFragment fragment;

    SystemAnnouncementLoadMoreListener(SystemAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.mPresenter.getBulletins(fragment.notices.size() / BulletinPresenter.PAGE_SIZE);
    }
}
