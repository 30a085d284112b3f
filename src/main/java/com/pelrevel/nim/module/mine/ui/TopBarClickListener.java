/*
 * Pops FeedBackFragment off its fragment stack whenever the view it is set on is clicked.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on the feedback page.
 */
class TopBarClickListener implements View.OnClickListener {
    final FeedBackFragment fragment;

    TopBarClickListener(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
