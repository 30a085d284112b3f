/*
 * Hands each debounced click on its bound view to
 * TeamRedPackGameMineClearanceFragment.onViewClicked with the clicked view, by which the fragment
 * tells the source apart.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamRedPackGameMineClearanceFragment, handed to its click method.
 */
final class BackClickListener extends DebouncingOnClickListener {
    private final TeamRedPackGameMineClearanceFragment target;

    BackClickListener(TeamRedPackGameMineClearanceFragment_ViewBinding binding, TeamRedPackGameMineClearanceFragment target) {
        this.target = target;
    }

    /**
     * The base class calls this only for clicks it does not debounce.
     */
    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
