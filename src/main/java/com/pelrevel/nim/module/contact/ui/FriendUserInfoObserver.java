package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

/**
 * User infos changed: the friend list loads again when one of them is a friend.
 */
class FriendUserInfoObserver implements UserInfoObserver {
    final FriendListFragment fragment;

    FriendUserInfoObserver(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoChanged(List<String> accounts) {
        fragment.reloadWhenDataChanged(accounts, "onUserInfoChanged", true, false);
    }
}
