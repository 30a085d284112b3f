package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

/**
 * The start-day filter of the hall or group records: the day picker (mode 1).
 */
class LayoutTwoClickListener implements View.OnClickListener {
    private final Runnable action;

    LayoutTwoClickListener(GameRedSummaryDetailFragment fragment) {
        this.action = () -> fragment.showChoiceDialog(1);
    }

    LayoutTwoClickListener(GameTeamSummaryDetailFragment fragment) {
        this.action = () -> fragment.showDatePicker(1);
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
