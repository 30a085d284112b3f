/*
 * Passes each debounced click to TeamRedPackDetailFragment.onViewClicked with the clicked view;
 * TeamRedPackGetClickListener calls the same method, and the view keeps the two apart.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamRedPackDetailFragment, handed to its click method.
 */
final class TeamRedPackSendClickListener extends DebouncingOnClickListener {
    private final TeamRedPackDetailFragment target;

    TeamRedPackSendClickListener(TeamRedPackDetailFragment_ViewBinding binding, TeamRedPackDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
