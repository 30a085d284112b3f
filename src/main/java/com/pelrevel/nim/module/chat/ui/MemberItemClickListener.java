/*
 * Turns a tap on a contact row of the team members page into a one-element account list for the
 * fragment's onMemberSelected. Rows that are not contacts are ignored, and long presses do
 * nothing.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

import java.util.ArrayList;

/**
 * A tap on a member of the team members page opens the member's card.
 */
final class MemberItemClickListener implements ContactDataAdapter.OnItemContentClickListener {
    private final TeamMemberListFragment fragment;

    MemberItemClickListener(TeamMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemContentClick(int position) {
        AbsContactItem item = (AbsContactItem) fragment.adapter.getItem(position);
        if (item instanceof ContactItem) {
            // A list is built even for a single account, because onMemberSelected takes a list.
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add(((ContactItem) item).getContact().getContactId());
            fragment.onMemberSelected(accounts);
        }
    }

    @Override
    public void OnItemContentLongClick(int position) {
    }
}
