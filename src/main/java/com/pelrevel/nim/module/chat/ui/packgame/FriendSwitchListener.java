/*
 * Forwards a debounced click to TeamRedPackSummaryFragment.onViewClicked with its view;
 * PublishClickListener and SquareSwitchListener reach the same method, so the view is what tells
 * them apart.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamRedPackSummaryFragment, handed to its click method.
 */
final class FriendSwitchListener extends DebouncingOnClickListener {
    private final TeamRedPackSummaryFragment target;

    FriendSwitchListener(TeamRedPackSummaryFragment_ViewBinding binding, TeamRedPackSummaryFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
