/*
 * On the keyboard's search or done action, or an Enter key-down, opens an AddFriendFragment built
 * from 1 and the typed text.
 */
package com.pelrevel.nim.module.contact.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The search key of the keyboard on the add page searches users by the typed ID.
 */
class TeamEditorActionListener implements TextView.OnEditorActionListener {
    final AddFriendTeamFragment fragment;

    TeamEditorActionListener(AddFriendTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the key-down of a hardware Enter counts, so one press opens one page, not two.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            String text = v.getText().toString();
            // Empty text opens no page, but the action is still consumed below, so the keyboard
            // does nothing else.
            if (!TextUtils.isEmpty(text)) {
                fragment.start(AddFriendFragment.newInstance(1, text));
            }
            return true;
        }
        return false;
    }
}
