/*
 * Hands the publish tap to the page's submit method.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * "发布" of the publish page.
 */
class PublishClickListener implements View.OnClickListener {
    final ArticleReleaseFragment fragment;

    PublishClickListener(ArticleReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
