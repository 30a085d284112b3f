/*
 * Pull-to-refresh handler for the mall list: it reloads the goods from page 0 through the page's
 * presenter.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh the mall: the first page again.
 */
class ExchangeMallRefreshHandler extends PtrDefaultHandler {
    final ExchangeMallFragment fragment;

    ExchangeMallRefreshHandler(ExchangeMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start a refresh only when the content is scrolled to its top, as the
        // library's default check decides.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The shared pageIndex is reset first, so the load asks for the first page instead of the
        // last page fetched.
        fragment.pageIndex = 0;
        fragment.presenter.loadGoods(fragment.userId, fragment.pageIndex, fragment.pageSize);
    }
}
