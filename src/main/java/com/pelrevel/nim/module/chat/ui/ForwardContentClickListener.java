/*
 * Handles taps in the forward picker's contact list, ignoring rows that are not contacts. In
 * single-choice mode the tapped contact's id is forwarded at once. In multi-choice mode the row is
 * toggled both in the adapter and in the fragment's selectedContacts, and these two must stay in
 * step.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;

import java.util.ArrayList;

/**
 * A tap on a friend or team in the forward picker: with single choice it forwards there at once; with several it
 * marks the row on or off (up to the limit).
 */
final class ForwardContentClickListener implements ContactDataAdapter.OnItemContentClickListener {
    private final ForwardFragment fragment;

    ForwardContentClickListener(ForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemContentClick(int position) {
        AbsContactItem item = (AbsContactItem) fragment.adapter.getItem(position);
        // Only ContactItem rows carry a contact; any other AbsContactItem kind is ignored.
        if (!(item instanceof ContactItem)) {
            return;
        }
        IContact contact = ((ContactItem) item).getContact();
        if (!fragment.options.multiSelect) {
            ArrayList<String> selected = new ArrayList<>();
            selected.add(contact.getContactId());
            fragment.forwardToContact(selected, fragment.chooseType);
            return;
        }
        // Deselecting is checked before the limit, so a full selection can still be reduced.
        if (fragment.adapter.isSelected(position)) {
            fragment.adapter.cancelItem(position);
            ContactItemClickListener.removeContact(fragment.selectedContacts, contact.getContactId());
        } else if (fragment.selectedContacts.size() >= fragment.options.maxCount) {
            // With maxCount 9 and 9 already chosen, a tenth tap shows maxHint and returns before
            // refreshSelection, so nothing changes on screen.
            fragment.showToast(fragment.options.maxHint);
            return;
        } else if (!fragment.adapter.isDisabled(position)) {
            fragment.adapter.selectItem(position);
            fragment.selectedContacts.add(contact);
        }
        // This line is reached after deselecting, after selecting, or after tapping a disabled
        // row, which selects nothing; only the limit branch returns before it.
        fragment.refreshSelection();
    }

    @Override
    public void OnItemContentLongClick(int position) {
    }
}
