// Stand-in for the IM UIKit (com.netease.nim.uikit): the rows a contact list shows, title rows included, and where each group starts.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.ArrayList;
import java.util.List;

public class ContactDataList {
    private final List<AbsContactItem> items = new ArrayList<>();

    /** Every row, in the order shown. */
    public List<AbsContactItem> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public AbsContactItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
