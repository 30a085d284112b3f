/*
 * A tap on the back button pops the order detail page off the fragment stack, returning to the
 * page beneath it.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

/**
 * The order page's back button.
 */
class PicChildClickListener implements View.OnClickListener {
    final OrderDetailFragment fragment;

    PicChildClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
