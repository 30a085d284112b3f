/*
 * Passes a debounced tap on the add page's "search user" row to the add friend/team fragment's
 * click method, together with the tapped view.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The add page's "search user" row was tapped.
 */
class ContactNewClickListener extends DebouncingOnClickListener {
    final AddFriendTeamFragment_ViewBinding binding;
    final AddFriendTeamFragment target;

    ContactNewClickListener(AddFriendTeamFragment_ViewBinding binding, AddFriendTeamFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
