/*
 * Opens the article page of the tapped followed account through fragment.startFragment, using the
 * item at that position in fragment.subs.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A followed subscription account opens its articles, over the main page.
 */
class SubscriptionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SubscriptionFragment fragment;

    SubscriptionItemClickListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position outside subs, such as one from a list that has since shrunk, is ignored
        // rather than throwing.
        if (position < 0 || position >= fragment.subs.size()) {
            return;
        }
        fragment.startFragment(SubscriptionDetailFragment.newInstance(fragment.subs.get(position)));
    }
}
