// Stand-in for the IM UIKit (com.netease.nim.uikit): told when team members change or leave.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/** Removals come as a list; by default each member of it is passed on alone. */
public interface TeamMemberDataChangedObserver {
    void onUpdateTeamMember(List<TeamMember> members);

    default void onRemoveTeamMember(List<TeamMember> members) {
        for (TeamMember member : members) {
            onRemoveTeamMember(member);
        }
    }

    default void onRemoveTeamMember(TeamMember member) {
    }
}
