package com.pelrevel.nim.module.contact.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the customer-service list loads it again.
 */
class CustomerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CustomerListFragment fragment;

    CustomerRefreshListener(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
}
