package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;

/**
 * A tap on a chosen contact in the card picker's strip takes it out of the choice.
 */
final class SelectedItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ChooseBusinessCardFragment fragment;

    SelectedItemClickListener(ChooseBusinessCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IContact contact = fragment.selectedContacts.remove(position);
        SelectInfoItemClickListener.cancelRow(fragment.contactAdapter, contact.getContactId());
        fragment.refreshView();
    }
}
