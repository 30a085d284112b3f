package com.pelrevel.nim.module.main.ui;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Links of other schemes than http(s) go to the app that handles them.
 */
class WebViewClientImpl extends WebViewClient {
    final NewWebViewActvity activity;

    WebViewClientImpl(NewWebViewActvity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && !url.startsWith("http")) {
            NewWebViewActvity.openExternalUrl(activity, url);
            return true;
        }
        return false;
    }
}
