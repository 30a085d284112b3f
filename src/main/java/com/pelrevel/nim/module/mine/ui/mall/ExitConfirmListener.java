/*
 * A tap on the back button pops the goods detail page off the fragment stack, returning to the
 * page beneath it.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

/**
 * The goods page's back button.
 */
class ExitConfirmListener implements View.OnClickListener {
    final ShopDetailFragment fragment;

    ExitConfirmListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
