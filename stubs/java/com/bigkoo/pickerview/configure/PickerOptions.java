// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    // time picker: which of year, month, day, hour, minute, second are shown, and the start date
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;

    // options picker: column labels and the first selection
    public String label1;
    public String label2;
    public int option1;
    public int option2;

    public String titleText = "";
    public int bgColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int titleColor = 0xFF000000;
    public int titleSize = 18;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int subCalSize = 17;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
