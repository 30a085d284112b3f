/*
 * Forwards debounced clicks to TeamBullfightSendRedPackFragment.onViewClicked, the same method
 * SendBackClickListener and RuleClickListener call, so only the view passed shows which view was
 * hit.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamBullfightSendRedPackFragment, handed to its click method.
 */
final class PutinClickListener extends DebouncingOnClickListener {
    private final TeamBullfightSendRedPackFragment target;

    PutinClickListener(TeamBullfightSendRedPackFragment_ViewBinding binding, TeamBullfightSendRedPackFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
