package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * "Leave without publishing" confirmed: the publish page closes.
 */
class ExitConfirmListener implements View.OnClickListener {
    final ArticleReleaseFragment fragment;

    ExitConfirmListener(ArticleReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closePage();
    }
}
