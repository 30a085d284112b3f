package com.pelrevel.nim.module.main.ui;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The web pages' chrome client; the web wrapper shows the loading progress and opens file choosers.
 */
class WebChromeHandler extends WebChromeClient {

    WebChromeHandler(WebViewActvity activity) {
    }

    WebChromeHandler(NewWebViewActvity activity) {
    }
}
