package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * A team's members were fetched for the search (so members can be found by name); a search typed meanwhile is run
 * again with them.
 */
final class TeamMemberFetchCallback implements SimpleCallback<List<TeamMember>> {
    private final SearchFragment fragment;

    TeamMemberFetchCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, List<TeamMember> result, int code) {
        String input = fragment.mEtContent == null ? "" : fragment.mEtContent.getText().toString();
        if (success && !input.isEmpty() && fragment.adapter != null) {
            fragment.adapter.query(input);
        }
    }
}
