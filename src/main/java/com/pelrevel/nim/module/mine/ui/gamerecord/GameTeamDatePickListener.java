package com.pelrevel.nim.module.mine.ui.gamerecord;

import com.pelrevel.nim.dialog.DatePickDialog;

/**
 * A day picked for the group records: mode 1 the start, 2 the end.
 */
class GameTeamDatePickListener implements DatePickDialog.OnDateSelectedListener {
    final GameTeamSummaryDetailFragment fragment;
    final DatePickDialog dialog;

    GameTeamDatePickListener(GameTeamSummaryDetailFragment fragment, DatePickDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDateSelected(String date, int mode, long timeStamp) {
        fragment.onDatePicked(mode, date, timeStamp);
    }
}
