/*
 * Forwards an accepted tap on a team details view to the fragment's common handler, with
 * debouncing handled by butterknife.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamProfileDetailFragment, handed to its click method.
 */
final class TeamProfileQrcodeClickListener extends DebouncingOnClickListener {
    private final TeamProfileDetailFragment target;

    TeamProfileQrcodeClickListener(TeamProfileDetailFragment_ViewBinding binding, TeamProfileDetailFragment target) {
        this.target = target;
    }

    /**
     * Called only once butterknife's debounce check has passed.
     */
    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
