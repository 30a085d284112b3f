/*
 * Opens the detail page for the promotion that was tapped.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a promotion: its page.
 */
class ActivityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FavourableActivityFragment fragment;

    ActivityItemClickListener(FavourableActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes entries directly, so entries must hold the same rows as the
        // adapter, in the same order.
        fragment.startFragment(FavourableActivityDetailFragment.newInstance(fragment.entries.get(position)));
    }
}
