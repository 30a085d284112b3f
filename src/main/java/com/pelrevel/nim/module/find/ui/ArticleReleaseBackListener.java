package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * The back button of the publish page: as the back key, it asks before the draft is dropped, or closes the page when
 * there is nothing to drop.
 */
class ArticleReleaseBackListener implements View.OnClickListener {
    final ArticleReleaseFragment fragment;

    ArticleReleaseBackListener(ArticleReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.onBackPressed()) {
            fragment.pop();
        }
    }
}
