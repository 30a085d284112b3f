package com.pelrevel.nim.module.contact.ui;

import android.content.Context;

import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;

/**
 * The contact picker's list; team members are named by their nick in the team being picked from.
 */
class UploadMapper extends ContactSelectAdapter {
    final ContactSelectFragment fragment;

    UploadMapper(ContactSelectFragment fragment, Context context, ContactGroupStrategy strategy, ContactDataProvider provider) {
        super(context, strategy, provider);
        this.fragment = fragment;
        if (fragment.options != null && fragment.options.selectType == ContactSelectFragment.SelectType.TEAM_MEMBER) {
            setTeamId(fragment.options.teamId);
        }
    }
}
