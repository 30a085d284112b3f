/*
 * Sends a debounced tap on the own-ID row to AddFriendTeamFragment.onViewClicked with the view.
 * TeamClearClickListener calls the same handler, so the view separates the two.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The add page's own-ID row was tapped.
 */
class MineClickListener extends DebouncingOnClickListener {
    final AddFriendTeamFragment_ViewBinding binding;
    final AddFriendTeamFragment target;

    MineClickListener(AddFriendTeamFragment_ViewBinding binding, AddFriendTeamFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
