package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.business.contact.core.provider.TeamMemberDataProvider;

/**
 * A team's members have been fetched for a member list (card picker, forward picker, members page): the list is
 * filled again, now with them.
 */
final class TeamMemberLoadCallback implements TeamMemberDataProvider.LoadTeamMemberCallback {
    private final Runnable onLoaded;

    TeamMemberLoadCallback(ChooseBusinessCardFragment.TeamMemberProvider provider, ChooseBusinessCardFragment fragment) {
        onLoaded = () -> {
            provider.loaded = true;
            fragment.contactAdapter.load(true);
        };
    }

    TeamMemberLoadCallback(ForwardFragment.TeamMemberProvider provider, ForwardFragment fragment) {
        onLoaded = () -> {
            provider.teamLoaded = true;
            fragment.adapter.load(true);
        };
    }

    TeamMemberLoadCallback(TeamMemberListFragment.TeamMemberProvider provider, TeamMemberListFragment fragment) {
        onLoaded = () -> {
            provider.loaded = true;
            fragment.adapter.load(true);
        };
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            onLoaded.run();
        }
    }
}
