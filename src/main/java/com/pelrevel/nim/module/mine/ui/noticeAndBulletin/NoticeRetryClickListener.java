package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_retry in NoticeFragment, handed to the page's onViewClicked.
 */
class NoticeRetryClickListener extends DebouncingOnClickListener {
    final NoticeFragment target;

    NoticeRetryClickListener(NoticeFragment_ViewBinding binding, NoticeFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
