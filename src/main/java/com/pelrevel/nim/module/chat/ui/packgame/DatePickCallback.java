package com.pelrevel.nim.module.chat.ui.packgame;

import com.pelrevel.nim.dialog.DatePickDialog;

/**
 * A date picked in the records' time fields: the date as shown and its time (ms), to onPicked or complete,
 * whichever the page overrides.
 */
class DatePickCallback implements DatePickDialog.OnDateSelectedListener {

    @Override
    public void onDateSelected(String date, int mode, long timeStamp) {
        onPicked(date, timeStamp);
        complete(date, timeStamp);
    }

    public void onPicked(String value, long longDate) {
    }

    public void complete(String time, long timestamp) {
    }
}
