/*
 * Turns the keyboard's search or done action, or an Enter key press, into one call to
 * AddFriendFragment.search.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The search key of the keyboard on the search page starts the search.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final AddFriendFragment fragment;

    EditorActionListener(AddFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter from a hardware keyboard brings an event, and only its key-down counts; otherwise
        // the key-up of the same press would search a second time.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            fragment.search();
            // Returning true consumes the action, so the keyboard does not also run its default
            // step; any other action gets false and passes on.
            return true;
        }
        return false;
    }
}
