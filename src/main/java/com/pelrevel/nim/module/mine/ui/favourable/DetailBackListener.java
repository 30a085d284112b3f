/*
 * Pops FavourableActivityDetailFragment off its fragment stack whenever the view it is set on is
 * clicked.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

/**
 * The promotion page's back button.
 */
class DetailBackListener implements View.OnClickListener {
    final FavourableActivityDetailFragment fragment;

    DetailBackListener(FavourableActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
