/*
 * Pull-to-refresh handler for the orders list: it reloads the orders from page 0 through the
 * page's presenter.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh the orders: the first page again.
 */
class MineOrderRefreshHandler extends PtrDefaultHandler {
    final MineOrderFragment fragment;

    MineOrderRefreshHandler(MineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start a refresh only when the list is scrolled to its top, as the library's
        // default check decides.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The shared pageIndex is reset first, so the reload fetches the first page instead of the
        // last page asked for.
        fragment.pageIndex = 0;
        fragment.presenter.loadOrders(fragment.userId, fragment.pageIndex, fragment.pageSize);
    }
}
