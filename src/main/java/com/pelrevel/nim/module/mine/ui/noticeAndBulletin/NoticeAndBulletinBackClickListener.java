/*
 * Forwards a debounced tap on the back icon of the announcements and messages page to its
 * onViewClicked, passing the view so the shared handler knows which control fired.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on iv_back in NoticeAndBulletinFragment, handed to the page's onViewClicked.
 */
class NoticeAndBulletinBackClickListener extends DebouncingOnClickListener {
    final NoticeAndBulletinFragment target;

    NoticeAndBulletinBackClickListener(NoticeAndBulletinFragment_ViewBinding binding, NoticeAndBulletinFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
