/*
 * Toggles or picks a contact picker row, keeping the adapter's selection and the fragment's
 * contacts list in step in multi-select mode, then refreshes the picker.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A row of the contact picker. Multi-select: toggles the row (a disabled row does nothing; no more than maxCount);
 * single select: the row is the answer at once.
 */
class ContactItemClickListener implements ContactDataAdapter.OnItemContentClickListener {
    final ContactSelectFragment fragment;

    ContactItemClickListener(ContactSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemContentClick(int position) {
        Object item = fragment.adapter.getItem(position);
        // Items that are not ContactItem instances, and disabled positions, return before any
        // state changes.
        if (!(item instanceof ContactItem) || fragment.adapter.isDisabled(position)) {
            return;
        }
        IContact contact = ((ContactItem) item).getContact();
        // Single select: a one-element list with the contact id goes straight to finishWithResult,
        // and no selection state is kept.
        if (!fragment.options.multiSelect) {
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add(contact.getContactId());
            fragment.finishWithResult(accounts);
            return;
        }
        if (fragment.adapter.isSelected(position)) {
            fragment.adapter.cancelItem(position);
            // Deselecting removes every entry with the same contact id, not just the first one.
            Iterator<IContact> it = fragment.contacts.iterator();
            while (it.hasNext()) {
                if (it.next().getContactId().equals(contact.getContactId())) {
                    it.remove();
                }
            }
        } else {
            // The cap is checked before adding: with maxCount 3 and 3 already chosen, a fourth tap
            // shows maxHint and selects nothing.
            if (fragment.contacts.size() >= fragment.options.maxCount) {
                fragment.showToast(fragment.options.maxHint);
                return;
            }
            fragment.adapter.selectItem(position);
            fragment.contacts.add(contact);
        }
        // Reached after either toggle, but not after the cap refusal or the single-select return.
        fragment.refreshUi();
    }

    @Override
    public void OnItemContentLongClick(int position) {
    }
}
