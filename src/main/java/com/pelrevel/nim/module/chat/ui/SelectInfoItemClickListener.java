package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;

/**
 * A tap on a chosen contact in the forward picker's strip takes it out of the choice.
 */
final class SelectInfoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ForwardFragment fragment;

    SelectInfoItemClickListener(ForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IContact contact = fragment.selectedContacts.remove(position);
        cancelRow(fragment.adapter, contact.getContactId());
        fragment.refreshSelection();
    }

    /** Unmarks the row of the contact with this id. */
    static void cancelRow(ContactSelectAdapter adapter, String id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ContactItem && id.equals(((ContactItem) item).getContact().getContactId())) {
                adapter.cancelItem(i);
            }
        }
    }
}
