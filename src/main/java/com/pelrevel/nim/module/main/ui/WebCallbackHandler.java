package com.pelrevel.nim.module.main.ui;

import com.fanneng.android.web.client.WebCallbackManager;
import com.tencent.smtt.sdk.WebView;

/**
 * The page's title as it arrives; the web pages have no title bar of their own, so it is only logged.
 */
class WebCallbackHandler implements WebCallbackManager.PageCallback {

    WebCallbackHandler(WebViewActvity activity) {
    }

    WebCallbackHandler(NewWebViewActvity activity) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        android.util.Log.d("WebCallbackHandler", "page title: " + title);
    }
}
