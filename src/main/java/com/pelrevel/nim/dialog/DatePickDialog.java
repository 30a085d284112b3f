/*
 * Shows a bottom-sheet wheel date picker and reports the chosen day to a listener. The wheel's
 * selection callback keeps selectedDate (formatted as yyyy/MM/dd) and timestamp up to date. The
 * confirm button dismisses the dialog, falls back to the current date if nothing was picked, and
 * passes the date, the caller's mode and the timestamp to the listener. The mode is only passed
 * through, so one listener can tell several pickers apart.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseBottomDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.wheelPicker.WheelDatePicker;
import com.pelrevel.library.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends BaseBottomDialog {

    private TextView tvCancel;
    private TextView tvSure;
    private WheelDatePicker wheelPicker;
    /**
     * Replaced by the constructor argument; the dialog never reads it except to hand it back in
     * onDateSelected.
     */
    int mode = -1;
    OnDateSelectedListener listener;
    long timestamp;
    /**
     * Stays null until the wheel reports a selection, which is what the confirm button's isEmpty
     * check relies on.
     */
    String selectedDate;

    public DatePickDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindView(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
        wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setVisibleItemCount(3);
        //是否循环，这里设置为false
        wheelPicker.setCyclic(false);
        wheelPicker.setAtmospheric(true);
        wheelPicker.setCurved(true);
        tvCancel.setOnClickListener((v -> onDismissDialog()));
        tvSure.setOnClickListener((v -> {
            onDismissDialog();

            // The wheel callback only fires after the user scrolls it, so confirming straight away
            // reports today's date together with the current time in milliseconds.
            if (TextUtils.isEmpty(selectedDate)) {
                Calendar calendar = Calendar.getInstance();
                selectedDate = formatDate(calendar.getTime());
                timestamp = System.currentTimeMillis();
            }

            if (listener != null) {
                listener.onDateSelected(selectedDate, mode, timestamp);
            }
        }));
        // Offers years from 2019 up to the year DateUtil reports as current.
        wheelPicker.setYearRange(2019, DateUtil.getCurrentYear());
        wheelPicker.setOnDateSelectedListener((picker, date) -> {
            selectedDate = formatDate(date);
            timestamp = date.getTime();
        });
    }

    private String formatDate(Date date) {
        // Builds a new formatter on each call, using the default locale and time zone, and gives a
        // four-digit year, a two-digit month and a two-digit day separated by slashes.
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_pick;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date, int mode, long timeStamp);
    }
}
