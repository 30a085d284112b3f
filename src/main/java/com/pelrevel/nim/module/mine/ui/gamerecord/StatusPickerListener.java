package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * The kind of hall record picked: 发包明细 (the red packets sent) or 抢包明细 (those grabbed).
 */
class StatusPickerListener implements OnOptionsSelectListener {
    final GameRedSummaryDetailFragment fragment;

    StatusPickerListener(GameRedSummaryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        fragment.redType = options1 == 0 ? "send" : "receive";
        fragment.firstText.setText(fragment.typeNames.get(options1));
    }
}
