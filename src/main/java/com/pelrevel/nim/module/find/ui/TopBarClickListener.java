package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * The back button of the 看看 page when it is opened over another page.
 */
class TopBarClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    TopBarClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
