/*
 * Hands a fetched team-member list to the profile fragment; failed or null results are dropped
 * without notice.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * The team's members were fetched: the grid shows them.
 */
final class FetchMembersCallback implements SimpleCallback<List<TeamMember>> {
    private final TeamProfileDetailFragment fragment;

    FetchMembersCallback(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, List<TeamMember> result, int code) {
        // The result is also dropped when the fragment is no longer added, because the fetch
        // answers asynchronously and the fragment's views may be gone.
        if (success && result != null && fragment.isAdded()) {
            fragment.onMembersLoaded(result);
        }
    }
}
