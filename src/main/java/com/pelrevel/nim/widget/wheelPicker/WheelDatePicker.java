package com.pelrevel.nim.widget.wheelPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date chosen on three wheels, year, month and day (today at first). Every turn of a wheel
 * reports the new date to the listener; the day wheel follows the length of the chosen month.
 * The wheels are the platform's NumberPicker, which always shows three rows and draws flat.
 */
public class WheelDatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private OnDateSelectedListener listener;
    /** Null until setCyclic: the wheels then wrap as the platform decides. */
    private Boolean cyclic;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar today = Calendar.getInstance();
        yearWheel = addWheel(today.get(Calendar.YEAR), today.get(Calendar.YEAR), today.get(Calendar.YEAR));
        monthWheel = addWheel(1, 12, today.get(Calendar.MONTH) + 1);
        dayWheel = addWheel(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addWheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void onWheelChanged() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        applyCyclic();
        if (listener != null) {
            listener.onDateSelected(this, getDate());
        }
    }

    /** The chosen day, at the current time of day. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        return calendar.getTime();
    }

    /** NumberPicker always shows three rows. */
    public void setVisibleItemCount(int count) {
    }

    /** Whether a wheel goes round from its last value to its first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        applyCyclic();
    }

    /** A new range makes NumberPicker choose its wrapping again, so the choice is applied anew. */
    private void applyCyclic() {
        if (cyclic != null) {
            yearWheel.setWrapSelectorWheel(cyclic);
            monthWheel.setWrapSelectorWheel(cyclic);
            dayWheel.setWrapSelectorWheel(cyclic);
        }
    }

    /** The platform wheel has no fading of the outer rows. */
    public void setAtmospheric(boolean atmospheric) {
    }

    /** The platform wheel is drawn flat. */
    public void setCurved(boolean curved) {
    }

    /** The years offered, both included; the chosen year is kept inside them. */
    public void setYearRange(int start, int end) {
        int year = Math.min(Math.max(yearWheel.getValue(), start), end);
        yearWheel.setMinValue(start);
        yearWheel.setMaxValue(end);
        yearWheel.setValue(year);
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(year, monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        applyCyclic();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
