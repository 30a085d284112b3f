/*
 * Serves pull-to-refresh for both summary-detail fragments. The pull is allowed only when the
 * content can be pulled down. A started refresh runs that fragment's own first-page request.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh the hall or group records: the first page with the filters set.
 */
class RefreshListener extends PtrDefaultHandler {
    private final Runnable action;

    RefreshListener(GameRedSummaryDetailFragment fragment) {
        // requestData here and loadSummary for the group page; SearchClickListener starts the same
        // requests.
        this.action = fragment::requestData;
    }

    RefreshListener(GameTeamSummaryDetailFragment fragment) {
        this.action = fragment::loadSummary;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        action.run();
    }
}
