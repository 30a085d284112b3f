/*
 * Loads the group list again through its adapter whenever teams are updated or one is removed.
 * Both events go through a single private reload step.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * Teams changed or went: the team list loads again.
 */
class TeamDataObserver implements TeamDataChangedObserver {
    final GroupListFragment fragment;

    TeamDataObserver(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        reload();
    }

    @Override
    public void onRemoveTeam(Team team) {
        reload();
    }

    private void reload() {
        // Skipped before the adapter exists or once the view is gone, so an event outside the
        // view's life does nothing.
        if (fragment.adapter != null && fragment.getView() != null) {
            fragment.adapter.load(true);
        }
    }
}
