/*
 * Forwards a click from the view binding to the announcement list page's click method, passing the
 * clicked view.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of AnnouncementListFragment, handed to its click method.
 */
final class RetryClickListener extends DebouncingOnClickListener {
    private final AnnouncementListFragment target;

    RetryClickListener(AnnouncementListFragment_ViewBinding binding, AnnouncementListFragment target) {
        this.target = target;
    }

    /**
     * The debouncing base drops clicks that arrive in quick succession before calling doClick.
     */
    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
