// Stand-in for the IM UIKit (com.netease.nim.uikit): a row of a single-choice contact picker.
package com.netease.nim.uikit.business.contact.selector.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.pelrevel.nim.jdwl2.R;

public class ContactsSelectHolder extends AbsContactViewHolder<ContactItem> {
    protected HeadImageView head;
    protected TextView name;
    protected CheckBox check;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_contacts_select_item, null);
        head = view.findViewById(R.id.nim_contacts_select_head);
        name = view.findViewById(R.id.nim_contacts_select_name);
        check = view.findViewById(R.id.nim_contacts_select_check);
        return view;
    }

    /** A disabled row is dimmed. */
    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        IContact contact = item.getContact();
        String teamId = adapter instanceof ContactSelectAdapter ? ((ContactSelectAdapter) adapter).getTeamId() : null;
        name.setText(TextUtils.isEmpty(teamId) ? contact.getDisplayName()
                : TeamHelper.getTeamMemberName(teamId, contact.getContactId()));
        if (contact.getContactType() == ItemTypes.TEAM) {
            head.loadTeamIcon(NimUIKit.getTeamProvider().getTeamById(contact.getContactId()));
        } else {
            head.loadBuddyAvatar(contact.getContactId());
        }
        boolean disabled = adapter instanceof ContactSelectAdapter && ((ContactSelectAdapter) adapter).isDisabled(position);
        view.setAlpha(disabled ? 0.5f : 1f);
    }
}
