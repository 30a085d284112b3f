/*
 * Lets the promotions list be pulled down, and reloads it from page 0 when the refresh starts.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh the promotions: the first page again.
 */
class ActivityRefreshHandler extends PtrDefaultHandler {
    final FavourableActivityFragment fragment;

    ActivityRefreshHandler(FavourableActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only while the content cannot scroll any further up, so a pull in the
        // middle of the list scrolls it instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.mPresenter.requestList(0);
    }
}
