package com.pelrevel.nim.module.mine.ui.gamerecord;

import com.pelrevel.nim.dialog.DatePickDialog;

/**
 * A day picked for the total profit summary: mode 1 the start, 2 the end.
 */
class TotalProfitDatePickListener implements DatePickDialog.OnDateSelectedListener {
    final TotalProfitSummaryFragment fragment;
    final DatePickDialog dialog;

    TotalProfitDatePickListener(TotalProfitSummaryFragment fragment, DatePickDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDateSelected(String date, int mode, long timeStamp) {
        fragment.onDatePicked(mode, date, timeStamp);
    }
}
