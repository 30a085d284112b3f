package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * The back arrow of a member's card: closes the page.
 */
final class TopBarBackClickListener implements View.OnClickListener {
    private final TeamMemberInfoFragment fragment;

    TopBarBackClickListener(TeamMemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
