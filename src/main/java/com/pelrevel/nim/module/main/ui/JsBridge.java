package com.pelrevel.nim.module.main.ui;

import android.webkit.JavascriptInterface;

/**
 * The page's JS object "android": a call names a method and passes its data as JSON.
 */
public class JsBridge {
    public interface JsCallback {
        void onCallback(String method, String json);
    }

    private final JsCallback callback;

    public JsBridge(JsCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void callNative(String method, String json) {
        callback.onCallback(method, json);
    }
}
