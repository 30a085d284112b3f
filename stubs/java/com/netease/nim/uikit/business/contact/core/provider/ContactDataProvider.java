// Stand-in for the IM UIKit (com.netease.nim.uikit): the rows of the asked types for a query: friends, teams, team members, matching messages.
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactImpl;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/** Types: 1 friends, 2 teams, 131074 advanced teams, 4 messages (only for a non-empty query). */
public class ContactDataProvider implements IContactDataProvider {
    private static final int MSG_LIMIT = 50;

    private final int[] itemTypes;
    private boolean searchMember;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    /** A team also matches a query that one of its members' names (as fetched last) matches. */
    public void setSearchMember(boolean searchMember) {
        this.searchMember = searchMember;
    }

    @Override
    public List<AbsContactItem> provide(TextQuery query) {
        if (query == null) {
            query = new TextQuery(null);
        }
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            if (type == ItemTypes.FRIEND) {
                addFriends(query, items);
            } else if (type == ItemTypes.TEAM) {
                addTeams(query, null, items);
            } else if (type == ItemTypes.ADVANCED_TEAM) {
                addTeams(query, TeamTypeEnum.Advanced, items);
            } else if (type == ItemTypes.MSG) {
                addMessages(query, items);
            }
        }
        return items;
    }

    private void addFriends(TextQuery query, List<AbsContactItem> items) {
        for (String account : NimUIKit.getContactProvider().getUserAccounts()) {
            ContactImpl contact = new ContactImpl(account, ItemTypes.FRIEND, null);
            if (query.matches(contact.getDisplayName(), account)) {
                items.add(new ContactItem(contact, ItemTypes.FRIEND));
            }
        }
    }

    private void addTeams(TextQuery query, TeamTypeEnum kind, List<AbsContactItem> items) {
        for (Team team : NimUIKit.getTeamProvider().getAllTeams()) {
            if (kind != null && kind != team.getType()) {
                continue;
            }
            if (query.matches(team.getName(), team.getId()) || searchMember && memberMatches(query, team.getId())) {
                items.add(new ContactItem(new ContactImpl(team.getId(), ItemTypes.TEAM, null), ItemTypes.TEAM));
            }
        }
    }

    private boolean memberMatches(TextQuery query, String teamId) {
        for (TeamMember member : NimUIKit.getTeamProvider().getTeamMemberList(teamId)) {
            if (query.matches(TeamHelper.getTeamMemberName(teamId, member.getAccount()))) {
                return true;
            }
        }
        return false;
    }

    private void addMessages(TextQuery query, List<AbsContactItem> items) {
        if (query.text == null || query.text.isEmpty()) {
            return;
        }
        List<MsgIndexRecord> records = NIMClient.getService(MsgService.class).searchAllSessionBlock(query.text, MSG_LIMIT);
        for (MsgIndexRecord record : records) {
            boolean team = record.getMessage().getSessionType() == SessionTypeEnum.Team;
            ContactImpl session = new ContactImpl(record.getMessage().getSessionId(),
                    team ? ItemTypes.TEAM : ItemTypes.FRIEND, null);
            items.add(new MsgItem(session, record));
        }
    }
}
