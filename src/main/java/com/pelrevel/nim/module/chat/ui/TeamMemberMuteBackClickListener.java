package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * The back arrow of the mute length page: closes it without a result.
 */
final class TeamMemberMuteBackClickListener implements View.OnClickListener {
    private final TeamMemberMuteFragment fragment;

    TeamMemberMuteBackClickListener(TeamMemberMuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
