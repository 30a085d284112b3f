/*
 * Forwards debounced clicks to TeamRedPackGameMineClearanceDetailFragment.onViewClicked, passing
 * the view on as is, so the fragment decides by view what the click means.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamRedPackGameMineClearanceDetailFragment, handed to its click method.
 */
final class BackIconClickListener extends DebouncingOnClickListener {
    private final TeamRedPackGameMineClearanceDetailFragment target;

    BackIconClickListener(TeamRedPackGameMineClearanceDetailFragment_ViewBinding binding, TeamRedPackGameMineClearanceDetailFragment target) {
        this.target = target;
    }

    /**
     * Runs only for clicks the base class does not debounce.
     */
    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
