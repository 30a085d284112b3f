/*
 * Pops FavoriteListFragment off its fragment stack whenever the view it is set on is clicked.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on the favorites list.
 */
class UploadErrorListener implements View.OnClickListener {
    final FavoriteListFragment fragment;

    UploadErrorListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
