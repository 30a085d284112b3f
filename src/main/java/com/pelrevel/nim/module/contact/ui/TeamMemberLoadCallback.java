/*
 * Waits for a team member load and calls the picker's TeamMemberProvider.onLoaded only when the
 * load succeeded. A failed load calls nothing, so the picker is not told.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.business.contact.core.provider.TeamMemberDataProvider;

/**
 * The team's members were fetched: the picker shows them.
 */
class TeamMemberLoadCallback implements TeamMemberDataProvider.LoadTeamMemberCallback {
    final ContactSelectFragment.TeamMemberProvider provider;

    TeamMemberLoadCallback(ContactSelectFragment.TeamMemberProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            provider.onLoaded();
        }
    }
}
