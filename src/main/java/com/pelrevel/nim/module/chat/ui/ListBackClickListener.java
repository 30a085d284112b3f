package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * The back arrow of the team members page: closes the page.
 */
final class ListBackClickListener implements View.OnClickListener {
    private final TeamMemberListFragment fragment;

    ListBackClickListener(TeamMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
