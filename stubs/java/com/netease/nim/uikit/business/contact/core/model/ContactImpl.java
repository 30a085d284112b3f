// Stand-in for the IM UIKit (com.netease.nim.uikit): a contact and how its name is shown.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ContactImpl implements IContact {
    private final String id;
    private final int type;
    private final String teamId;

    /** teamId: the team of a team member (type 3), else null. */
    public ContactImpl(String id, int type, String teamId) {
        this.id = id;
        this.type = type;
        this.teamId = teamId;
    }

    @Override
    public String getContactId() {
        return id;
    }

    @Override
    public int getContactType() {
        return type;
    }

    public String getTeamId() {
        return teamId;
    }

    @Override
    public String getDisplayName() {
        if (type == ItemTypes.TEAM) {
            return UserInfoHelper.getUserTitleName(id, SessionTypeEnum.Team);
        }
        if (type == ItemTypes.TEAM_MEMBER) {
            return TeamHelper.getTeamMemberName(teamId, id);
        }
        return UserInfoHelper.getUserDisplayName(id);
    }
}
