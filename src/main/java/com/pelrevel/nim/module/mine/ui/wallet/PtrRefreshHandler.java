/*
 * Pull-to-refresh for the wallet detail list: a pull starts only when the list is scrolled to its
 * top, and it calls requestDetails(0).
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh the wallet detail: the first page again.
 */
class PtrRefreshHandler extends PtrDefaultHandler {
    final WalletDetailFragment fragment;

    PtrRefreshHandler(WalletDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Argument 0 here, while the load-more listener passes 1.
        fragment.requestDetails(0);
    }
}
