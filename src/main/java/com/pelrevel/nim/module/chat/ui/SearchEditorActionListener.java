package com.pelrevel.nim.module.chat.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key: puts the keyboard away (the results follow the typing already).
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.hideKeyboard();
            return true;
        }
        return false;
    }
}
