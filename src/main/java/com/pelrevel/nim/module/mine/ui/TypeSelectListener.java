package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * A feedback type chosen in the picker: its id is sent, its name shown.
 */
class TypeSelectListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {
    final FeedBackFragment fragment;

    TypeSelectListener(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        if (options1 < 0 || options1 >= fragment.feedBackInfoList.size()) {
            return;
        }
        fragment.typeId = fragment.feedBackInfoList.get(options1).getId();
        fragment.mTvType.setText(fragment.feedBackInfoList.get(options1).getTypeName());
    }
}
