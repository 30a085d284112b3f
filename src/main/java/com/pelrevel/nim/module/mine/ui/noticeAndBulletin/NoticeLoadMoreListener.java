/*
 * When the messages list reaches its end, asks the presenter for the next page.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.mvp.mine.presenter.NoticePresenter;

/**
 * The messages reached their end: the next page.
 */
class NoticeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final NoticeFragment fragment;

    NoticeLoadMoreListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index is the count loaded divided by the presenter's PAGE_SIZE, using integer
        // division: 20 loaded with a size of 10 asks for page 2.
        fragment.presenter.loadNotices(fragment.notices.size() / NoticePresenter.PAGE_SIZE);
    }
}
