// Stand-in for the IM UIKit (com.netease.nim.uikit): the members of a team as contact rows, once fetched.
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactImpl;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public final class TeamMemberDataProvider {
    public interface LoadTeamMemberCallback {
        void onResult(boolean success);
    }

    private TeamMemberDataProvider() {
    }

    /** Fetches the team's members; provide gives them afterwards. */
    public static void loadTeamMemberDataAsync(String teamId, final LoadTeamMemberCallback callback) {
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                callback.onResult(success);
            }
        });
    }

    /** The fetched members that match query, as rows of type 3. */
    public static List<AbsContactItem> provide(TextQuery query, String teamId) {
        List<AbsContactItem> items = new ArrayList<>();
        for (TeamMember member : NimUIKit.getTeamProvider().getTeamMemberList(teamId)) {
            ContactImpl contact = new ContactImpl(member.getAccount(), ItemTypes.TEAM_MEMBER, teamId);
            if (query == null || query.matches(contact.getDisplayName(), member.getAccount())) {
                items.add(new ContactItem(contact, ItemTypes.TEAM_MEMBER));
            }
        }
        return items;
    }
}
