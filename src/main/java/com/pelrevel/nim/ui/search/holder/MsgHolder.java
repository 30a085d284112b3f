/*
 * Shows one chat's search hits in a row: the chat's name, its picture and a line about the found
 * messages. inflate must run before refresh, since refresh writes to the three views that inflate
 * finds.
 */
package com.pelrevel.nim.ui.search.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.pelrevel.nim.jdwl2.R;

/**
 * The chat records of one chat that a search found: the chat's picture and name, and the found message (or how many
 * were found).
 */
public class MsgHolder extends AbsContactViewHolder<MsgItem> {
    private HeadImageView head;
    private TextView name;
    private TextView desc;

    @Override
    public View inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the list adapter decides the row's layout
        // parameters.
        View view = inflater.inflate(R.layout.item_search_msg, null);
        head = view.findViewById(R.id.iv_portrait);
        name = view.findViewById(R.id.tv_name);
        desc = view.findViewById(R.id.tv_des);
        return view;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, MsgItem item) {
        IContact contact = item.getContact();
        MsgIndexRecord record = item.getRecord();
        name.setText(contact.getDisplayName());
        // A team row loads its icon from the team provider by contact id; any other contact type
        // loads the account's avatar.
        if (contact.getContactType() == ItemTypes.TEAM) {
            head.loadTeamIcon(NimUIKit.getTeamProvider().getTeamById(contact.getContactId()));
        } else {
            head.loadBuddyAvatar(contact.getContactId());
        }
        // With several hits the line counts them, e.g. count 3 gives "3条相关聊天记录"; with one hit it
        // shows that message's content.
        desc.setText(record.getCount() > 1 ? record.getCount() + "条相关聊天记录" : record.getMessage().getContent());
    }
}
