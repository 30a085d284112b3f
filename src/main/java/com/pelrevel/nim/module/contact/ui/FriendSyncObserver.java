package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.Observer;

/**
 * The IM data finished syncing after login: the friend list loads again.
 */
class FriendSyncObserver implements Observer<Void> {
    final FriendListFragment fragment;

    FriendSyncObserver(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Void event) {
        if (fragment.getView() != null) {
            fragment.reload(true);
        }
    }
}
