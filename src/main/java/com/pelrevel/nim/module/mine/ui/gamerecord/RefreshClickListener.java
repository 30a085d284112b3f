/*
 * Gives both summary-detail fragments one debounced refresh-button listener. Each constructor
 * stores the fragment's onViewClicked as a method reference, and doClick later hands the tapped
 * view to it.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_refresh in GameRedSummaryDetailFragment and GameTeamSummaryDetailFragment, handed to the page's onViewClicked.
 */
class RefreshClickListener extends DebouncingOnClickListener {
    /**
     * Bound to one fragment at construction. This lets one class serve two unrelated fragment
     * types.
     */
    private final View.OnClickListener action;

    RefreshClickListener(GameRedSummaryDetailFragment_ViewBinding binding, GameRedSummaryDetailFragment target) {
        this.action = target::onViewClicked;
    }

    RefreshClickListener(GameTeamSummaryDetailFragment_ViewBinding binding, GameTeamSummaryDetailFragment target) {
        this.action = target::onViewClicked;
    }

    @Override
    public void doClick(View v) {
        action.onClick(v);
    }
}
