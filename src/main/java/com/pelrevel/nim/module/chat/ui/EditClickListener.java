/*
 * Turns a debounced ButterKnife click into a call on the announcement fragment's no-argument click
 * method, so the clicked view is not passed on.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of AnnouncementDetailFragment, handed to its click method.
 */
final class EditClickListener extends DebouncingOnClickListener {
    private final AnnouncementDetailFragment target;

    /**
     * Only the target is stored; the binding is not used.
     */
    EditClickListener(AnnouncementDetailFragment_ViewBinding binding, AnnouncementDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
