/*
 * Keeps one recharge channel selected: a tap clears the previous choice's flag, sets it on the
 * tapped entry of filteredPassages, and stores that entry as selectedPassage.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.PayPassage;

/**
 * A tap on a recharge channel: it becomes the chosen one.
 */
class PassageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final RechargeFragment fragment;

    PassageItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PayPassage passage = fragment.filteredPassages.get(position);
        // Null before the first tap; re-tapping the chosen channel clears then resets the same
        // flag.
        if (fragment.selectedPassage != null) {
            fragment.selectedPassage.setSelect(false);
        }
        passage.setSelect(true);
        fragment.selectedPassage = passage;
        adapter.notifyDataSetChanged();
    }
}
