/*
 * Routes a tap on the game summary's back button straight to GameRecordFragment.pop(), with no
 * debouncing.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

/**
 * The game summary's back button.
 */
class BackClickListener implements View.OnClickListener {
    final GameRecordFragment fragment;

    BackClickListener(GameRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
