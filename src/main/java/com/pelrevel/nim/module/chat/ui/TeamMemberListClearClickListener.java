/*
 * Hands a debounced click bound by TeamMemberListFragment_ViewBinding to the fragment's
 * onViewClicked, which takes no view, so that method cannot tell which view was pressed.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamMemberListFragment, handed to its click method.
 */
final class TeamMemberListClearClickListener extends DebouncingOnClickListener {
    private final TeamMemberListFragment target;

    TeamMemberListClearClickListener(TeamMemberListFragment_ViewBinding binding, TeamMemberListFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
