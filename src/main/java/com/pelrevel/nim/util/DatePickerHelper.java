/*
 * Shows a bottom-anchored year-month-day picker dialog, preselected from a yyyy-MM-dd string, and
 * reports the choice to the caller's OnTimeSelectListener.
 */
package com.pelrevel.nim.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.pelrevel.nim.jdwl2.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.pelrevel.library.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {

    public static void showDatePicker(Activity context, OnTimeSelectListener timeSelectListener, String dateStr) {

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = null;
        // An empty string, or one the yyyy-MM-dd format cannot parse, falls back to the current
        // date, so the picker always opens on a valid day.
        if (StringUtils.isEmpty(dateStr)) {
            date = new Date();
        } else {
            try {
                date = simpleDateFormat1.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                // 无法解析时使用当前日期
                date = new Date();
            }
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // The type array enables only year, month and day, which keeps hours, minutes and seconds
        // hidden. isDialog(true) makes the builder host the picker in a dialog, which the code
        // below restyles.
        TimePickerView pvTime = new TimePickerBuilder(context, timeSelectListener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .isCenterLabel(true)
                .setDate(calendar)
                .setLineSpacingMultiplier(2.0f)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(0xFFF4F4F4).setSubmitColor(context.getResources().getColor(R.color.app_color))
                .setCancelColor(0xFF222222)
                .setSubCalSize(16).setContentTextSize(23)
                .setDividerColor(context.getResources().getColor(R.color.divider_color))
                .setTextColorCenter(Color.BLACK).setTextColorOut(0xFF999999)
                .build();

        // Layout and window changes apply only when pvTime.getDialog() returns a dialog. Otherwise the
        // picker shows with builder defaults.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width with zero side margins, content height and bottom gravity keep the picker
            // pinned to the bottom edge like a sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim amount of 0.1 darkens the screen behind the dialog only slightly, on a
                // scale where 0 is no dimming and 1 is fully dark.
                dialogWindow.setDimAmount(0.1f);
            }
        }

        // show() is called last so every layout and window change above is in place when the
        // dialog appears.
        pvTime.show();
    }
}
