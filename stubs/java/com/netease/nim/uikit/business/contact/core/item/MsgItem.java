// Stand-in for the IM UIKit (com.netease.nim.uikit): a row showing the messages of a session that match a search.
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

public class MsgItem extends AbsContactItem {
    private final IContact contact;
    private final MsgIndexRecord record;

    public MsgItem(IContact contact, MsgIndexRecord record) {
        this.contact = contact;
        this.record = record;
    }

    /** The session. */
    public IContact getContact() {
        return contact;
    }

    public MsgIndexRecord getRecord() {
        return record;
    }

    @Override
    public int getItemType() {
        return ItemTypes.MSG;
    }

    @Override
    public String belongsGroup() {
        return ContactGroupStrategy.GROUP_DEFAULT;
    }
}
