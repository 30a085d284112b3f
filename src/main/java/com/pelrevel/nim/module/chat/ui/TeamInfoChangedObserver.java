/*
 * Reloads the team profile page when its team is among a batch of updated teams: each team's id is
 * compared with the fragment's teamId and only a match is loaded. Removal events are received but
 * change nothing here.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * The shown team changed (name, picture, modes...): the page shows it again.
 */
final class TeamInfoChangedObserver implements TeamDataChangedObserver {
    private final TeamProfileDetailFragment fragment;

    TeamInfoChangedObserver(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        for (Team team : teams) {
            if (team.getId().equals(fragment.teamId)) {
                fragment.loadTeamInfo(team);
            }
        }
    }

    @Override
    public void onRemoveTeam(Team team) {
    }
}
