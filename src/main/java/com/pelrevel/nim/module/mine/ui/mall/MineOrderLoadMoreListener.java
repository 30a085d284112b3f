/*
 * When the orders list reaches its end, asks the presenter for the next page of orders for the
 * page's user.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The orders list reached its end: the next page.
 */
class MineOrderLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final MineOrderFragment fragment;

    MineOrderLoadMoreListener(MineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page index is the count already loaded divided by pageSize, using integer
        // division: 30 orders with pageSize 10 gives page 3.
        fragment.pageIndex = fragment.orders.size() / fragment.pageSize;
        fragment.presenter.loadOrders(fragment.userId, fragment.pageIndex, fragment.pageSize);
    }
}
