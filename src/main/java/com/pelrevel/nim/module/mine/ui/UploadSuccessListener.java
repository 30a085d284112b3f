/*
 * Pops FavoriteDetailFragment off its fragment stack whenever the view it is set on is clicked.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on the favorite detail page.
 */
class UploadSuccessListener implements View.OnClickListener {
    final FavoriteDetailFragment fragment;

    UploadSuccessListener(FavoriteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
