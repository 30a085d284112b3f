package com.pelrevel.nim.module.main.ui;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Links of other schemes than http(s) go to the app that handles them.
 */
class WebClientHandler extends WebViewClient {
    final WebViewActvity activity;

    WebClientHandler(WebViewActvity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && !url.startsWith("http")) {
            activity.openUri(url);
            return true;
        }
        return false;
    }
}
