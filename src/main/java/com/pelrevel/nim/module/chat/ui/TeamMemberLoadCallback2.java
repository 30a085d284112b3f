package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.business.contact.core.provider.TeamMemberDataProvider;

/**
 * The team's members have been fetched for the @ picker: the list is filled again, now with them.
 */
final class TeamMemberLoadCallback2 implements TeamMemberDataProvider.LoadTeamMemberCallback {
    private final AitContactSelectorFragment.TeamMemberProvider provider;
    private final AitContactSelectorFragment fragment;

    TeamMemberLoadCallback2(AitContactSelectorFragment.TeamMemberProvider provider, AitContactSelectorFragment fragment) {
        this.provider = provider;
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success) {
        if (success && !fragment.isDetached()) {
            provider.loadFromServer = true;
            fragment.adapter.load(true);
        }
    }
}
