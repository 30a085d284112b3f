/*
 * Opens a goods detail page from a tap in the mall list. Only a logged-in user gets through;
 * anyone else sees the login prompt and no page opens.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.ExchangeMallEntity;

/**
 * A tap on goods in the mall: its page (after logging in).
 */
class ExchangeMallItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final ExchangeMallFragment fragment;

    ExchangeMallItemClickListener(ExchangeMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!fragment.isLoggedIn()) {
            fragment.showLoginDialog();
            return;
        }
        // The tap position indexes the page's own entities list, so that list must stay in step
        // with the adapter's data.
        ExchangeMallEntity goods = fragment.entities.get(position);
        // The goods id is stored as a string and parsed to int here; a non-numeric id throws
        // NumberFormatException.
        fragment.startFragment(ShopDetailFragment.newInstance(fragment.userId, Integer.parseInt(goods.getId())));
    }
}
