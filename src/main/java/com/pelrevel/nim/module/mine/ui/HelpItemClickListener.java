/*
 * Opens the answer page for a tapped help question, pushed on the same fragment stack.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A help question was tapped: its answer opens.
 */
class HelpItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HelpCenterFragment fragment;

    HelpItemClickListener(HelpCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The answer page gets only the question's id, read from the fragment's list at the tapped
        // position.
        fragment.start(HelpDetailFragment.newInstance(fragment.helpInfoList.get(position).getId()));
    }
}
