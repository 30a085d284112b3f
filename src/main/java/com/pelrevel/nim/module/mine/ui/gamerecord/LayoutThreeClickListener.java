package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

/**
 * The end-day filter of the hall or group records: the day picker (mode 2).
 */
class LayoutThreeClickListener implements View.OnClickListener {
    private final Runnable action;

    LayoutThreeClickListener(GameRedSummaryDetailFragment fragment) {
        this.action = () -> fragment.showChoiceDialog(2);
    }

    LayoutThreeClickListener(GameTeamSummaryDetailFragment fragment) {
        this.action = () -> fragment.showDatePicker(2);
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
