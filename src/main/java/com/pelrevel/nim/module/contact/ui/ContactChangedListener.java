/*
 * Keeps an open user profile in step with friend and black-list changes. All four contact events
 * run one update, which re-reads the black-list state from the friend service and refreshes the
 * friend views.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.List;

/**
 * The profile's user became or stopped being a friend, or went on or off the black list: the page follows.
 */
class ContactChangedListener implements ContactChangedObserver {
    final UserProfileFragment fragment;

    ContactChangedListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> accounts) {
        update(accounts);
    }

    @Override
    public void onDeletedFriends(List<String> accounts) {
        update(accounts);
    }

    @Override
    public void onAddUserToBlackList(List<String> accounts) {
        update(accounts);
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> accounts) {
        update(accounts);
    }

    private void update(List<String> accounts) {
        // Events name any accounts, so the page is touched only while it still has a view and the
        // list holds the profile's account.
        if (fragment.getView() == null || accounts == null || !accounts.contains(fragment.account)) {
            return;
        }
        // The state is read from the service rather than taken from the event that fired, so one
        // path serves additions and removals alike.
        fragment.mSwitchBlack.setOn(NIMClient.getService(FriendService.class).isInBlackList(fragment.account));
        fragment.updateFriendViews();
    }
}
