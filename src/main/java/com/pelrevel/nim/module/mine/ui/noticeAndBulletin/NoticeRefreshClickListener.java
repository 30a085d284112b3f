package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_refresh in NoticeFragment, handed to the page's onViewClicked.
 */
class NoticeRefreshClickListener extends DebouncingOnClickListener {
    final NoticeFragment target;

    NoticeRefreshClickListener(NoticeFragment_ViewBinding binding, NoticeFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
