// Stand-in for the IM UIKit (com.netease.nim.uikit): a row of a multiple-choice contact picker: with a check box.
package com.netease.nim.uikit.business.contact.selector.viewholder;

import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;

public class ContactsMultiSelectHolder extends ContactsSelectHolder {
    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        super.refresh(adapter, position, item);
        check.setVisibility(View.VISIBLE);
        check.setChecked(adapter instanceof ContactSelectAdapter && ((ContactSelectAdapter) adapter).isSelected(position));
    }
}
