/*
 * One of three listeners, with FriendSwitchListener and PublishClickListener, that funnel
 * debounced clicks into TeamRedPackSummaryFragment.onViewClicked; the clicked view tells the
 * fragment which one it was.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamRedPackSummaryFragment, handed to its click method.
 */
final class SquareSwitchListener extends DebouncingOnClickListener {
    private final TeamRedPackSummaryFragment target;

    SquareSwitchListener(TeamRedPackSummaryFragment_ViewBinding binding, TeamRedPackSummaryFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
