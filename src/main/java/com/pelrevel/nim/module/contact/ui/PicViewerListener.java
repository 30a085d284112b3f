/*
 * Takes a tapped contact out of the picker's selection, unchecks its rows in the main contact
 * adapter, then has the fragment redraw.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;

/**
 * A tap on a picked contact in the strip at the top of the picker takes it out of the selection.
 */
class PicViewerListener implements BaseQuickAdapter.OnItemClickListener {
    final ContactSelectFragment fragment;

    PicViewerListener(ContactSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a stale tap whose position no longer fits the list; for example, position 3 when
        // only 3 contacts remain.
        if (position < 0 || position >= fragment.contacts.size()) {
            return;
        }
        IContact contact = fragment.contacts.remove(position);
        // Rows are matched by contact ID, not by object, and only ContactItem rows are checked.
        // The loop does not stop at the first match, so every row with that ID is unchecked.
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            Object item = fragment.adapter.getItem(i);
            if (item instanceof ContactItem
                    && ((ContactItem) item).getContact().getContactId().equals(contact.getContactId())) {
                fragment.adapter.cancelItem(i);
            }
        }
        // Runs only after both the selection and the rows have changed, so the strip and the list
        // agree when redrawn.
        fragment.refreshUi();
    }
}
