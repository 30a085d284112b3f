package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a kind of money movement in the wallet detail's filter: it becomes the chosen kind.
 */
class TypeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final WalletDetailFragment fragment;

    TypeItemClickListener(WalletDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.typeAdapter.setSelectedPosition(position);
        fragment.typeAdapter.notifyDataSetChanged();
    }
}
