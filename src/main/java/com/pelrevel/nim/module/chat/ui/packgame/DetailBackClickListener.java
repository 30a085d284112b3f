/*
 * Passes debounced clicks to TeamBullfightRedPackDetailFragment.onViewClicked with the clicked
 * view, so the fragment chooses its action from the view.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamBullfightRedPackDetailFragment, handed to its click method.
 */
final class DetailBackClickListener extends DebouncingOnClickListener {
    private final TeamBullfightRedPackDetailFragment target;

    DetailBackClickListener(TeamBullfightRedPackDetailFragment_ViewBinding binding, TeamBullfightRedPackDetailFragment target) {
        this.target = target;
    }

    /**
     * Invoked by the base class's onClick for each click it does not debounce.
     */
    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
