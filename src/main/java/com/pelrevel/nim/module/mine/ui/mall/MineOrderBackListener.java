/*
 * A tap on the back button pops the orders page off the fragment stack, returning to the page
 * beneath it.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

/**
 * The orders page's back button.
 */
class MineOrderBackListener implements View.OnClickListener {
    final MineOrderFragment fragment;

    MineOrderBackListener(MineOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
