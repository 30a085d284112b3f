// Stand-in for the IM UIKit (com.netease.nim.uikit): a contact row: avatar and name, with online state, gender and level marks for subclasses to show.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.pelrevel.nim.jdwl2.R;

public class ContactHolder extends AbsContactViewHolder<ContactItem> {
    protected HeadImageView head;
    protected TextView name;
    /** The online-state mark (hidden). */
    protected View state;
    /** The gender mark (hidden). */
    protected ImageView ivSex;
    /** The level mark (hidden). */
    protected ImageView ivLeavel;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_contacts_item, null);
        head = view.findViewById(R.id.nim_contacts_item_head);
        name = view.findViewById(R.id.nim_contacts_item_name);
        state = view.findViewById(R.id.nim_contacts_item_state);
        ivSex = view.findViewById(R.id.nim_contacts_item_sex);
        ivLeavel = view.findViewById(R.id.nim_contacts_item_level);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        IContact contact = item.getContact();
        name.setText(contact.getDisplayName());
        if (contact.getContactType() == ItemTypes.TEAM) {
            head.loadTeamIcon(NimUIKit.getTeamProvider().getTeamById(contact.getContactId()));
        } else {
            head.loadBuddyAvatar(contact.getContactId());
        }
    }
}
