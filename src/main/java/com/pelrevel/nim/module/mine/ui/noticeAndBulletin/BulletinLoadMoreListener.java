/*
 * When the announcements list reaches its end, asks the presenter for the next page.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.mvp.notice.presenter.BulletinPresenter;

/**
 * The announcements reached their end: the next page.
 */
class BulletinLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final BulletinFragment fragment;

    BulletinLoadMoreListener(BulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index is the count loaded divided by the presenter's PAGE_SIZE, using integer
        // division: 40 loaded with a size of 20 asks for page 2.
        fragment.presenter.loadNotices(fragment.notices.size() / BulletinPresenter.PAGE_SIZE);
    }
}
