// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): one or two linked wheels of items; submit calls back with the picked indexes.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** options2Items.get(i) holds the second-column items shown while item i of the first column is picked. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        // Only one or two linked columns exist here; the library also takes a third list and
        // offers unlinked wheels through setNPicker.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        wheels.removeAllViews();
        wheel1 = addWheel(mPickerOptions.label1);
        wheel2 = options2Items == null ? null : addWheel(mPickerOptions.label2);
        fill(wheel1, options1Items, mPickerOptions.option1);
        if (wheel2 != null) {
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, column2(newVal), 0));
            fill(wheel2, column2(wheel1.getValue()), mPickerOptions.option2);
        }
    }

    private List<T> column2(int option1) {
        return option1 < options2Items.size() ? options2Items.get(option1) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(selected < texts.length ? selected : 0);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener == null || options1Items == null) {
            return;
        }
        int option1 = wheel1.getValue();
        int option2 = wheel2 == null ? 0 : wheel2.getValue();
        mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, 0, clickView);
    }
}
