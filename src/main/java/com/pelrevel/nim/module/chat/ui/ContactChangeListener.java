/*
 * Answers four kinds of friend-list change from the UI kit the same way: additions or updates,
 * deletions, blacklisting and unblacklisting all ask the P2P chat fragment to redraw its header.
 * The account lists passed in are not checked, so a change to any friend triggers the refresh.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;

import java.util.List;

/**
 * Friends changed (alias, background, deletion, blacklist): the P2P chat's header follows.
 */
final class ContactChangeListener implements ContactChangedObserver {
    private final P2PChatFragment fragment;

    ContactChangeListener(P2PChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> accounts) {
        fragment.refreshHeader();
    }

    @Override
    public void onDeletedFriends(List<String> accounts) {
        fragment.refreshHeader();
    }

    @Override
    public void onAddUserToBlackList(List<String> accounts) {
        fragment.refreshHeader();
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> accounts) {
        fragment.refreshHeader();
    }
}
