package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;

import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;

/**
 * The friends or teams whose card can be sent into a chat (the chat's own partner is left out, see setAccount).
 */
public class CardContactSelectAdapter extends ContactSelectAdapter {

    public CardContactSelectAdapter(ChooseBusinessCardFragment fragment, Activity activity,
                                    ContactGroupStrategy groupStrategy, IContactDataProvider dataProvider) {
        super(activity, groupStrategy, dataProvider);
    }
}
