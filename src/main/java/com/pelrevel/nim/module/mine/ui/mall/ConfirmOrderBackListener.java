/*
 * A tap on the back button pops the confirm-order page off the fragment stack, returning to the
 * page beneath it.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

/**
 * The confirm-order page's back button.
 */
class ConfirmOrderBackListener implements View.OnClickListener {
    final ConfirmOrderFragment fragment;

    ConfirmOrderBackListener(ConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
