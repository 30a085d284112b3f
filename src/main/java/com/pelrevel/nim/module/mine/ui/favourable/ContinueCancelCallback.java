package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

import com.pelrevel.nim.dialog.TipSureCancelDialog;

/**
 * 取消 in the promotion's apply dialog: the dialog closes, nothing is sent.
 */
class ContinueCancelCallback implements View.OnClickListener {
    final FavourableActivityDetailFragment fragment;
    final TipSureCancelDialog dialog;

    ContinueCancelCallback(FavourableActivityDetailFragment fragment, TipSureCancelDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
