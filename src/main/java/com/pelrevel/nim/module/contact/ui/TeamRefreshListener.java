package com.pelrevel.nim.module.contact.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the team list loads it again.
 */
class TeamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GroupListFragment fragment;

    TeamRefreshListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.adapter.load(true);
    }
}
