package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

/**
 * 查询 in the filters of the hall or group records: the first page with the filters set.
 */
class SearchClickListener implements View.OnClickListener {
    private final Runnable action;

    SearchClickListener(GameRedSummaryDetailFragment fragment) {
        this.action = () -> {
            fragment.hideSoftInput();
            fragment.requestData();
        };
    }

    SearchClickListener(GameTeamSummaryDetailFragment fragment) {
        this.action = fragment::loadSummary;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
