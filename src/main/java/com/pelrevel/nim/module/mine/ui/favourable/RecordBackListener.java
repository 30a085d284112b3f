/*
 * Pops FavourableActivityApplyRecordFragment off its fragment stack whenever the view it is set on
 * is clicked.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

/**
 * The applications page's back button.
 */
class RecordBackListener implements View.OnClickListener {
    final FavourableActivityApplyRecordFragment fragment;

    RecordBackListener(FavourableActivityApplyRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
