/*
 * A tap on the back button pops the announcement or message detail page off the fragment stack,
 * returning to the page beneath it.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.view.View;

/**
 * The announcement or message page's back button.
 */
class NoticeDetailBackClickListener implements View.OnClickListener {
    final NoticeDetailFragment fragment;

    NoticeDetailBackClickListener(NoticeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
