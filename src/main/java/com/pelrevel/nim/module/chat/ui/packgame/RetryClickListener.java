/*
 * Sends each debounced click to TeamRedPackGetRecordDetailFragment.onViewClicked, which
 * RefreshClickListener also uses; the clicked view passed along is what distinguishes the two.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamRedPackGetRecordDetailFragment, handed to its click method.
 */
final class RetryClickListener extends DebouncingOnClickListener {
    private final TeamRedPackGetRecordDetailFragment target;

    RetryClickListener(TeamRedPackGetRecordDetailFragment_ViewBinding binding, TeamRedPackGetRecordDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
