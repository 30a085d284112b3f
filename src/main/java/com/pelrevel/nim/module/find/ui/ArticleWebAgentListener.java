package com.pelrevel.nim.module.find.ui;

import com.fanneng.android.web.client.WebCallbackManager;
import com.tencent.smtt.sdk.WebView;

/**
 * The article page's title: the page shows its own, so nothing is done with it.
 */
class ArticleWebAgentListener implements WebCallbackManager.PageCallback {
    final ArticleDetailFragment fragment;

    ArticleWebAgentListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
