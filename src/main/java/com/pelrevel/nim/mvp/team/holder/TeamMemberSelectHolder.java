/*
 * Reuses the contact select row for team members. After the base refresh fills the row, the check
 * box is hidden. When the adapter carries a team id, the member's role from the team provider is
 * appended to the shown name.
 */
package com.pelrevel.nim.mvp.team.holder;

import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsSelectHolder;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * A team member row to tap (no check box): the member's team name, followed by the role of the owner or a manager.
 */
public class TeamMemberSelectHolder extends ContactsSelectHolder {

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        super.refresh(adapter, position, item);
        check.setVisibility(View.GONE);
        // Only a ContactSelectAdapter supplies a team id; any other adapter, or a null id, leaves
        // the row with no role suffix.
        String teamId = adapter instanceof ContactSelectAdapter ? ((ContactSelectAdapter) adapter).getTeamId() : null;
        if (teamId == null) {
            return;
        }
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(teamId, item.getContact().getContactId());
        // A null member from getTeamMember gets no suffix. The owner is checked before the
        // manager, and plain members get nothing appended.
        if (member != null && member.getType() == TeamMemberType.Owner) {
            name.append("(群主)");
        } else if (member != null && member.getType() == TeamMemberType.Manager) {
            name.append("(管理员)");
        }
    }
}
