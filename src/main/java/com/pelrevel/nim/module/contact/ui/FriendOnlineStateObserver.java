package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;

import java.util.Set;

/**
 * Accounts went on or off line: the rows show their new state.
 */
class FriendOnlineStateObserver implements OnlineStateChangeObserver {
    final FriendListFragment fragment;

    FriendOnlineStateObserver(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onlineStateChange(Set<String> accounts) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
