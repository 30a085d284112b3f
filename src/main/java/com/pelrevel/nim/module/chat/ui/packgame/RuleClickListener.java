package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of the bullfight or the multi-mine send form, handed to its click method.
 */
final class RuleClickListener extends DebouncingOnClickListener {
    private final View.OnClickListener action;

    RuleClickListener(TeamBullfightSendRedPackFragment_ViewBinding binding, TeamBullfightSendRedPackFragment target) {
        action = v -> target.onViewClicked(v);
    }

    RuleClickListener(TeamRedGameSendDoreFragment_ViewBinding binding, TeamRedGameSendDoreFragment target) {
        action = v -> target.onViewClicked(v);
    }

    @Override
    public void doClick(View v) {
        action.onClick(v);
    }
}
