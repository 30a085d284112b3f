/*
 * Opens FavourableActivityApplyRecordFragment on top of the promotions list whenever the view it
 * is set on is clicked.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

/**
 * The promotions list's 申请记录 button: the caller's applications.
 */
class ApplyClickListener implements View.OnClickListener {
    final FavourableActivityFragment fragment;

    ApplyClickListener(FavourableActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startFragment(FavourableActivityApplyRecordFragment.newInstance());
    }
}
