// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): told the indexes picked in an OptionsPickerView (0 for a column it lacks).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
