/*
 * Opens a one-to-one chat with the tapped customer-service row's third-party account, shown from
 * the fragment two levels up.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;

/**
 * A customer-service row opens the chat with that account, over the main page.
 */
class CustomerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CustomerListFragment fragment;

    CustomerItemClickListener(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside the customers list are ignored, so the get below never throws.
        if (position < 0 || position >= fragment.customers.size()) {
            return;
        }
        UserInfo customer = fragment.customers.get(position);
        Fragment parent = fragment.getParentFragment();
        // The chat is opened from the parent's parent; if either level is missing, main is null.
        Fragment main = parent == null ? null : parent.getParentFragment();
        // Nothing opens unless that grandparent is a BaseMvpFragment, which also covers null,
        // since instanceof is false for null.
        if (main instanceof BaseMvpFragment) {
            P2PChatFragment.showChatFragment((BaseMvpFragment) main, customer.getThirdAccId());
        }
    }
}
