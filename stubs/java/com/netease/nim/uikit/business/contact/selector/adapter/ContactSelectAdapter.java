// Stand-in for the IM UIKit (com.netease.nim.uikit): a contact list to pick from: filters, disabled rows, selection.
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;

import java.util.HashSet;
import java.util.Set;

public class ContactSelectAdapter extends ContactDataAdapter {
    private final Set<String> selected = new HashSet<>();
    private ContactItemFilter filter;
    private ContactItemFilter disableFilter;
    private String account;
    private String teamId;

    public ContactSelectAdapter(Context context, ContactGroupStrategy groupStrategy, IContactDataProvider dataProvider) {
        super(context, groupStrategy, dataProvider);
    }

    /** The rows this filter picks are left out. */
    public void setFilter(ContactItemFilter filter) {
        this.filter = filter;
    }

    /** The rows this filter picks are shown but cannot be selected. */
    public void setDisableFilter(ContactItemFilter disableFilter) {
        this.disableFilter = disableFilter;
    }

    /** This account's own row is left out. */
    public void setAccount(String account) {
        this.account = account;
    }

    /** The team whose member nicks name the rows. */
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }

    @Override
    protected boolean keep(AbsContactItem item) {
        if (filter != null && filter.filter(item)) {
            return false;
        }
        return account == null || !(item instanceof ContactItem)
                || !account.equals(((ContactItem) item).getContact().getContactId());
    }

    public boolean isDisabled(int position) {
        AbsContactItem item = (AbsContactItem) getItem(position);
        return disableFilter != null && item != null && disableFilter.filter(item);
    }

    public boolean isSelected(int position) {
        String id = idAt(position);
        return id != null && selected.contains(id);
    }

    public void selectItem(int position) {
        String id = idAt(position);
        if (id != null && !isDisabled(position)) {
            selected.add(id);
            notifyDataSetChanged();
        }
    }

    public void cancelItem(int position) {
        String id = idAt(position);
        if (id != null) {
            selected.remove(id);
            notifyDataSetChanged();
        }
    }

    /** Selects every contact row that is not disabled. */
    public void selctItemAll() {
        for (int i = 0; i < getCount(); i++) {
            String id = idAt(i);
            if (id != null && !isDisabled(i)) {
                selected.add(id);
            }
        }
        notifyDataSetChanged();
    }

    public void cancleChooseAllItem() {
        selected.clear();
        notifyDataSetChanged();
    }

    private String idAt(int position) {
        Object item = getItem(position);
        return item instanceof ContactItem ? ((ContactItem) item).getContact().getContactId() : null;
    }
}
