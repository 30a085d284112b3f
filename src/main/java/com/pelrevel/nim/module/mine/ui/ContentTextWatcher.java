/*
 * Keeps a counter view showing the current length of an edited text. One instance serves either
 * the complaint page or the feedback page.
 */
package com.pelrevel.nim.module.mine.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows the number of characters typed into the complaint or feedback text.
 */
class ContentTextWatcher implements TextWatcher {
    private final TextView countView;

    ContentTextWatcher(ComplaintsFragment fragment) {
        this.countView = fragment.mTvNum;
    }

    ContentTextWatcher(FeedBackFragment fragment) {
        this.countView = fragment.mTvNum;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is converted to a String because setText(int) would look up a resource id.
        // For example, "abc" shows 3.
        countView.setText(String.valueOf(s.length()));
    }
}
