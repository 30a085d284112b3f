/*
 * Pops the add page's fragment when the top bar's back view is tapped. The tapped view itself is
 * not used.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

/**
 * The add page's back button.
 */
class TeamTopBarClickListener implements View.OnClickListener {
    final AddFriendTeamFragment fragment;

    TeamTopBarClickListener(AddFriendTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
