/*
 * On a tap, pops the edit-name page off the fragment stack and returns to the page beneath it.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on the name page.
 */
class FriendSwitchListener implements View.OnClickListener {
    final EditNameFragment fragment;

    FriendSwitchListener(EditNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
