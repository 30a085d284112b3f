/*
 * Sends the application for the promotion shown on the detail page: the id of
 * fragment.activityEntity goes to the fragment's presenter, which must already be set.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

import com.pelrevel.nim.dialog.TipSureCancelDialog;

/**
 * 确认 in the promotion's apply dialog: the application is sent.
 */
class ApplyConfirmCallback implements View.OnClickListener {
    final FavourableActivityDetailFragment fragment;
    final TipSureCancelDialog dialog;

    ApplyConfirmCallback(FavourableActivityDetailFragment fragment, TipSureCancelDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.apply(fragment.activityEntity.getId());
    }
}
