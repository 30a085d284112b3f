// Stand-in for the IM UIKit (com.netease.nim.uikit): the title row of a group.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.pelrevel.nim.jdwl2.R;

public class LabelHolder extends AbsContactViewHolder<LabelItem> {
    private TextView text;

    @Override
    public View inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.nim_contacts_label_item, null);
        text = view.findViewById(R.id.nim_contacts_label_text);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, LabelItem item) {
        text.setText(item.getText());
    }
}
