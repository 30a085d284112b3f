package com.pelrevel.nim.module.contact.adapter;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

/**
 * A list of users (the black list) whose rows tell the page of a tap on a user and of a tap on its remove
 * button, through the ItemListener.
 */
public class ContactAdapter extends TAdapter<UserInfo> {

    public interface ItemListener {
        void onItemClick(UserInfo user);

        void onRemove(UserInfo user);
    }

    private final ItemListener listener;

    public ContactAdapter(Context context, List<UserInfo> items, TAdapterDelegate delegate, ItemListener listener) {
        super(context, items, delegate);
        this.listener = listener;
    }

    public ItemListener getListener() {
        return listener;
    }
}
