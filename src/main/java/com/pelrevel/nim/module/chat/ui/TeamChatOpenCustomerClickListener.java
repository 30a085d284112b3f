package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of TeamChatFragment, handed to its click method.
 */
final class TeamChatOpenCustomerClickListener extends DebouncingOnClickListener {
    private final TeamChatFragment target;

    TeamChatOpenCustomerClickListener(TeamChatFragment_ViewBinding binding, TeamChatFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
