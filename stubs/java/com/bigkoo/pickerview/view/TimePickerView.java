// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): wheels for the date and time fields the builder asks for; submit calls back with the picked Date.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /** The picked moment; hidden fields keep the value of the start date. */
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            calendar.setTimeInMillis(options.date.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker picker = addWheel(LABELS[i]);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onWheel(field, field == Calendar.MONTH ? newVal - 1 : newVal));
            pickers[i] = picker;
        }
        set(0, START_YEAR, END_YEAR, calendar.get(Calendar.YEAR));
        set(1, 1, 12, calendar.get(Calendar.MONTH) + 1);
        set(3, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        set(4, 0, 59, calendar.get(Calendar.MINUTE));
        set(5, 0, 59, calendar.get(Calendar.SECOND));
        updateDays();
    }

    private void set(int index, int min, int max, int value) {
        NumberPicker picker = pickers[index];
        if (picker != null) {
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
        }
    }

    /** A new year or month keeps the day inside that month (31 March to February gives the 28th or 29th). */
    private void onWheel(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(field, value);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            updateDays();
        } else {
            calendar.set(field, value);
        }
    }

    /** The day wheel follows the length of the picked month. */
    private void updateDays() {
        set(2, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }
}
