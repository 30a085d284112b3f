package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;

import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;

/**
 * The members of a team to @ in its chat, named by their team name.
 */
public class ContactSelectorAdapter extends ContactSelectAdapter {

    public ContactSelectorAdapter(AitContactSelectorFragment fragment, Activity activity,
                                  ContactGroupStrategy groupStrategy, IContactDataProvider dataProvider) {
        super(activity, groupStrategy, dataProvider);
        setTeamId(fragment.options.teamId);
    }
}
