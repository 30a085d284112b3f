/*
 * Turns the keyboard's search action in the history search box into a fresh search of the box's
 * text.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key: puts the keyboard away and searches the typed words.
 */
final class HistoryEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchHistoryFragment fragment;

    HistoryEditorActionListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.hideKeyboard();
            // Passing false starts a new search instead of continuing the current results.
            fragment.searchMessages(v.getText().toString(), false);
            // Returning true consumes the action; any other action returns false so the default
            // handling runs.
            return true;
        }
        return false;
    }
}
