package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;

/**
 * Leaves out of the "remove members" picker the members who can't be removed: the user and the team's owner.
 */
final class RemoveMemberFilter implements ContactItemFilter {
    private final String self;
    private final String owner;

    RemoveMemberFilter(TeamProfileDetailFragment fragment) {
        this.self = NimUIKit.getAccount();
        this.owner = fragment.ownerAccount;
    }

    @Override
    public boolean filter(AbsContactItem item) {
        if (!(item instanceof ContactItem)) {
            return false;
        }
        String account = ((ContactItem) item).getContact().getContactId();
        return account.equals(self) || account.equals(owner);
    }
}
