// Stand-in for the IM UIKit (com.netease.nim.uikit): a row showing a contact (friend, team or team member).
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;

public class ContactItem extends AbsContactItem {
    private final IContact contact;
    private final int dataItemType;

    public ContactItem(IContact contact, int dataItemType) {
        this.contact = contact;
        this.dataItemType = dataItemType;
    }

    public IContact getContact() {
        return contact;
    }

    @Override
    public int getItemType() {
        return dataItemType;
    }

    /** The first letter of the name, or "?" when it starts with no Latin letter. */
    @Override
    public String belongsGroup() {
        return ContactGroupStrategy.letterOf(contact.getDisplayName());
    }
}
