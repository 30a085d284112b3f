/*
 * Gives both summary-detail fragments one debounced retry-button listener. The onViewClicked
 * method reference stored at construction receives the tapped view on each tap.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_retry in GameRedSummaryDetailFragment and GameTeamSummaryDetailFragment, handed to the page's onViewClicked.
 */
class RetryClickListener extends DebouncingOnClickListener {
    /**
     * Bound to one fragment when constructed; a listener never switches between pages.
     */
    private final View.OnClickListener action;

    RetryClickListener(GameRedSummaryDetailFragment_ViewBinding binding, GameRedSummaryDetailFragment target) {
        this.action = target::onViewClicked;
    }

    RetryClickListener(GameTeamSummaryDetailFragment_ViewBinding binding, GameTeamSummaryDetailFragment target) {
        this.action = target::onViewClicked;
    }

    @Override
    public void doClick(View v) {
        action.onClick(v);
    }
}
