/*
 * Forwards a debounced tap on the announcements page's retry button to its onViewClicked, passing
 * the view so the shared handler can tell it from refresh.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_retry in BulletinFragment, handed to the page's onViewClicked.
 */
class BulletinRetryClickListener extends DebouncingOnClickListener {
    final BulletinFragment target;

    BulletinRetryClickListener(BulletinFragment_ViewBinding binding, BulletinFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
