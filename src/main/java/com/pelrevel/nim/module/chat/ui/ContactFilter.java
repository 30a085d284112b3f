/*
 * The current account is read once, at construction. A row is filtered out when it is a
 * ContactItem whose contact id equals that account.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.pelrevel.nim.util.AccountManager;

/**
 * Leaves the user's own row out of the @ picker.
 */
final class ContactFilter implements com.netease.nim.uikit.business.contact.core.item.ContactItemFilter {
    private final String self;

    ContactFilter(AitContactSelectorFragment fragment) {
        this.self = AccountManager.getAccount();
    }

    @Override
    public boolean filter(AbsContactItem item) {
        // If no account is logged in, self is null and no row is filtered.
        return item instanceof ContactItem && self != null
                && self.equals(((ContactItem) item).getContact().getContactId());
    }
}
