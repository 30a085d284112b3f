/*
 * Serves two pickers with one class. Each constructor sets exactly one of the two fragment fields,
 * and the null check on aitFragment picks the branch on every tap. Rows that are not ContactItem
 * are ignored. In the card picker's multi-select mode, selection lives both in the adapter and in
 * the fragment's selectedContacts list, and both are updated together before the view refreshes.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;

import java.util.ArrayList;

/**
 * A tap on a contact row: in the @ picker it picks the member; in the card picker it sends the card at once (single
 * choice) or marks the row on or off (several, up to the limit).
 */
final class ContactItemClickListener implements ContactDataAdapter.OnItemContentClickListener {
    private AitContactSelectorFragment aitFragment;
    private ChooseBusinessCardFragment cardFragment;

    ContactItemClickListener(AitContactSelectorFragment fragment) {
        this.aitFragment = fragment;
    }

    ContactItemClickListener(ChooseBusinessCardFragment fragment) {
        this.cardFragment = fragment;
    }

    @Override
    public void OnItemContentClick(int position) {
        ContactDataAdapter adapter = aitFragment != null ? aitFragment.adapter : cardFragment.contactAdapter;
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        if (!(item instanceof ContactItem)) {
            return;
        }
        IContact contact = ((ContactItem) item).getContact();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(contact.getContactId());
        if (aitFragment != null) {
            aitFragment.onContactsSelected(ids);
            return;
        }
        // Single-choice mode sends the tapped card straight away and leaves the selection state
        // untouched.
        if (!cardFragment.options.multiSelect) {
            cardFragment.sendSelected(ids);
            return;
        }
        // With maxCount 3 and three rows picked, tapping a picked row unselects it. Tapping a new
        // row shows maxHint and skips the refresh.
        if (cardFragment.contactAdapter.isSelected(position)) {
            cardFragment.contactAdapter.cancelItem(position);
            removeContact(cardFragment.selectedContacts, contact.getContactId());
        } else if (cardFragment.selectedContacts.size() >= cardFragment.options.maxCount) {
            cardFragment.showToast(cardFragment.options.maxHint);
            return;
        } else if (!cardFragment.contactAdapter.isDisabled(position)) {
            cardFragment.contactAdapter.selectItem(position);
            cardFragment.selectedContacts.add(contact);
        }
        cardFragment.refreshView();
    }

    @Override
    public void OnItemContentLongClick(int position) {
    }

    /**
     * Walks backwards so that a removal does not shift the entries still to be checked. Every
     * entry with the id is removed.
     */
    static void removeContact(java.util.List<IContact> contacts, String id) {
        for (int i = contacts.size() - 1; i >= 0; i--) {
            if (id.equals(contacts.get(i).getContactId())) {
                contacts.remove(i);
            }
        }
    }
}
