/*
 * Routes a team fetch result to the profile fragment. A found team is loaded into the page, and a
 * failure or a null team shows the not-exist state.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * The team was fetched: the page shows it, or says it doesn't exist.
 */
final class FetchTeamCallback implements SimpleCallback<Team> {
    private final TeamProfileDetailFragment fragment;

    FetchTeamCallback(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Team result, int code) {
        // A detached fragment ignores the result entirely, so it does not show the not-exist state
        // either.
        if (!fragment.isAdded()) {
            return;
        }
        if (success && result != null) {
            fragment.loadTeamInfo(result);
        } else {
            fragment.showTeamNotExist();
        }
    }
}
