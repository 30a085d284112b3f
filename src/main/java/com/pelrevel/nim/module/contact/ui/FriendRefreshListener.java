package com.pelrevel.nim.module.contact.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the friend list loads it again.
 */
class FriendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FriendListFragment fragment;

    FriendRefreshListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
