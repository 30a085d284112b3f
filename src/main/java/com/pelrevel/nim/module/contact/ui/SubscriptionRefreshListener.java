package com.pelrevel.nim.module.contact.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the subscription list loads it again from its first page.
 */
class SubscriptionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SubscriptionFragment fragment;

    SubscriptionRefreshListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
