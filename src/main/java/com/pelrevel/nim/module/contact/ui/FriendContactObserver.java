/*
 * Sends each of the four contact-change events to FriendListFragment.reloadWhenDataChanged with
 * the changed accounts, the event's name and true. FriendUserInfoObserver calls a four-argument
 * form of that method with a trailing false, which this class does not use.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;

import java.util.List;

/**
 * Friends added, changed or deleted, or the black list changed: the friend list loads again.
 */
class FriendContactObserver implements ContactChangedObserver {
    final FriendListFragment fragment;

    FriendContactObserver(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> accounts) {
        fragment.reloadWhenDataChanged(accounts, "onAddedOrUpdatedFriends", true);
    }

    @Override
    public void onDeletedFriends(List<String> accounts) {
        fragment.reloadWhenDataChanged(accounts, "onDeletedFriends", true);
    }

    @Override
    public void onAddUserToBlackList(List<String> accounts) {
        // Black-list changes take the same reload path as friend changes, so the list loads again
        // in both directions of a black-list edit.
        fragment.reloadWhenDataChanged(accounts, "onAddUserToBlackList", true);
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> accounts) {
        fragment.reloadWhenDataChanged(accounts, "onRemoveUserFromBlackList", true);
    }
}
