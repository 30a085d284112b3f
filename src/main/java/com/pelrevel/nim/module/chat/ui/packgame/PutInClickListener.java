/*
 * Forwards debounced clicks to TeamRedGameSendDoreFragment.onViewClicked, which RuleClickListener
 * also calls for that form, so the fragment picks its action from the view passed.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamRedGameSendDoreFragment, handed to its click method.
 */
final class PutInClickListener extends DebouncingOnClickListener {
    private final TeamRedGameSendDoreFragment target;

    PutInClickListener(TeamRedGameSendDoreFragment_ViewBinding binding, TeamRedGameSendDoreFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
