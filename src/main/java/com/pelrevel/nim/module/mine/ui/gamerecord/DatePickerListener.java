package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.pelrevel.nim.dialog.DatePickDialog;

/**
 * Two pickers of the records: the day picked for the hall records (mode 1 the start, 2 the end), and the kind of
 * group record picked (发包明细 / 抢包明细).
 */
class DatePickerListener implements DatePickDialog.OnDateSelectedListener, OnOptionsSelectListener {
    private GameRedSummaryDetailFragment hallFragment;
    private GameTeamSummaryDetailFragment groupFragment;
    private DatePickDialog dialog;

    DatePickerListener(GameRedSummaryDetailFragment fragment, DatePickDialog dialog) {
        this.hallFragment = fragment;
        this.dialog = dialog;
    }

    DatePickerListener(GameTeamSummaryDetailFragment fragment) {
        this.groupFragment = fragment;
    }

    @Override
    public void onDateSelected(String date, int mode, long timeStamp) {
        hallFragment.applyDate(mode, date, timeStamp);
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        groupFragment.sendType = options1 == 0 ? "send" : "receive";
        groupFragment.typeValue.setText(groupFragment.typeNames.get(options1));
    }
}
