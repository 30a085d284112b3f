/*
 * Opens the room picker of GameRedSummaryDetailFragment when its room filter is tapped.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

/**
 * The room filter of the hall records: the room picker.
 */
class RoomLayoutClickListener implements View.OnClickListener {
    final GameRedSummaryDetailFragment fragment;

    RoomLayoutClickListener(GameRedSummaryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any outcome, so it does not cover the picker or the toast.
        fragment.hideSoftInput();
        // With no room names loaded, null or empty, a toast replaces the picker.
        if (fragment.roomNames == null || fragment.roomNames.isEmpty()) {
            fragment.showToast("暂无房间");
            return;
        }
        fragment.roomPicker.show();
    }
}
