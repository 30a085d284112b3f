/*
 * Opens the chat of a team that was just created, as a Runnable run after creation.
 */
package com.pelrevel.nim.team;

import com.netease.nimlib.sdk.team.model.Team;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;

/**
 * After a team is created: its chat opens.
 */
class TeamWelcomeTask implements Runnable {
    final BaseMvpFragment fragment;
    final Team team;

    TeamWelcomeTask(BaseMvpFragment fragment, Team team) {
        this.fragment = fragment;
        this.team = team;
    }

    @Override
    public void run() {
        // The fragment may be detached or its activity closing by the time this runs; starting a
        // chat then would have no activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        TeamChatFragment.startTeamChat(fragment, team.getId());
    }
}
