package com.pelrevel.nim.module.find.ui;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Opens intent: links of the article page with the app that can browse them; other links load in the page.
 */
class ArticleWebViewClient extends WebViewClient {
    final ArticleDetailFragment fragment;

    ArticleWebViewClient(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("intent:")) {
            fragment.startIntentUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
