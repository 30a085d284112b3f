/*
 * When the mall list reaches its end, asks the presenter for the next page of goods for the page's
 * user.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The mall's list reached its end: the next page.
 */
class ExchangeMallLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ExchangeMallFragment fragment;

    ExchangeMallLoadMoreListener(ExchangeMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page index is derived from the count already loaded, using integer division: 20
        // goods with pageSize 10 gives page 2.
        fragment.pageIndex = fragment.entities.size() / fragment.pageSize;
        fragment.presenter.loadGoods(fragment.userId, fragment.pageIndex, fragment.pageSize);
    }
}
