package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;

import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;

/**
 * The members of one team in the members page; rows are named by their team name (see setTeamId).
 */
public class TeamMemberAdapter extends ContactSelectAdapter {

    public TeamMemberAdapter(TeamMemberListFragment fragment, Activity activity, ContactGroupStrategy groupStrategy,
                             IContactDataProvider dataProvider) {
        super(activity, groupStrategy, dataProvider);
    }
}
