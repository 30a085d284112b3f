package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A day picked in the wallet detail's filter: type 1 is the start day, type 2 the end day (shown as yyyy-MM-dd).
 */
class DatePickedCallback implements OnTimeSelectListener {
    final WalletDetailFragment fragment;
    final int type;

    DatePickedCallback(WalletDetailFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        if (type == 1) {
            fragment.mTvStartTime.setText(day);
        } else {
            fragment.mTvEndTime.setText(day);
        }
    }
}
