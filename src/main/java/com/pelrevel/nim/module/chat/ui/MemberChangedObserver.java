/*
 * Narrows SDK team-member change events to the team the profile page shows. Updated members are
 * merged into the grid as one batch, and a removed member is dropped from it by account.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the shown team changed or left: the member grid follows.
 */
final class MemberChangedObserver implements TeamMemberDataChangedObserver {
    private final TeamProfileDetailFragment fragment;

    MemberChangedObserver(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateTeamMember(List<TeamMember> members) {
        List<TeamMember> mine = new ArrayList<>();
        for (TeamMember member : members) {
            // Events can carry members of other teams, and null entries are skipped.
            if (member != null && member.getTid().equals(fragment.teamId)) {
                mine.add(member);
            }
        }
        // This call is made even when nothing matched, with an empty list; false is passed on to
        // mergeMembers.
        fragment.mergeMembers(mine, false);
    }

    @Override
    public void onRemoveTeamMember(TeamMember member) {
        if (member != null && member.getTid().equals(fragment.teamId)) {
            fragment.removeMemberLocally(member.getAccount());
        }
    }
}
