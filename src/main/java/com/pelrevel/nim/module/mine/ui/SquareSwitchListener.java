package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * The real-name field lost focus: the name is cut to what it may hold (no spaces).
 */
class SquareSwitchListener implements View.OnFocusChangeListener {
    final EditNameFragment fragment;

    SquareSwitchListener(EditNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String text = fragment.mEdtName.getText().toString();
            String trimmed = text.trim();
            if (!trimmed.equals(text)) {
                fragment.mEdtName.setText(trimmed);
            }
        }
    }
}
