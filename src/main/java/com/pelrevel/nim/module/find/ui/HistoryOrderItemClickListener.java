/*
 * Opens the detail of the settled bet that was tapped.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a settled bet opens its detail.
 */
class HistoryOrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HistoryOrderFragment fragment;

    HistoryOrderItemClickListener(HistoryOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes bettingRecords, so that list must match what the adapter shows.
        fragment.openDetail(fragment.bettingRecords.get(position));
    }
}
