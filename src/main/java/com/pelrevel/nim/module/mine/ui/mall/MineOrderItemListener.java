/*
 * Opens an order's detail page for the tapped row, passing the page's user id and the id of that
 * order from the page's orders list.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import com.pelrevel.nim.module.mine.adapter.MineOrderAdapter;

/**
 * A tap on an order: its page.
 */
class MineOrderItemListener implements MineOrderAdapter.OrderItemClickListener {
    final MineOrderFragment fragment;

    MineOrderItemListener(MineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int pos) {
        fragment.start(OrderDetailFragment.newInstance(fragment.userId, fragment.orders.get(pos).getId()));
    }
}
