package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * A room picked: the hall records are filtered by it from the next search on.
 */
class RoomPickerListener implements OnOptionsSelectListener {
    final GameRedSummaryDetailFragment fragment;

    RoomPickerListener(GameRedSummaryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        if (options1 < 0 || options1 >= fragment.roomNames.size()) {
            return;
        }
        fragment.keyword = fragment.roomNames.get(options1);
        fragment.roomText.setText(fragment.keyword);
    }
}
