package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;

import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;

/**
 * The friends or teams to forward to (the user's own row is left out, see setAccount).
 */
public class ContactForwardAdapter extends ContactSelectAdapter {

    public ContactForwardAdapter(ForwardFragment fragment, Activity activity, ContactGroupStrategy groupStrategy,
                                 IContactDataProvider dataProvider) {
        super(activity, groupStrategy, dataProvider);
    }
}
