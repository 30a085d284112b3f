package com.pelrevel.nim.web;

import com.fanneng.android.web.client.IWebSettings;
import com.fanneng.android.web.client.WebSettingsManager;

/**
 * The settings of the app's web pages: the web agent's defaults (JavaScript and DOM storage on, page fits the width).
 */
public final class WebViewConfig {
    private WebViewConfig() {
    }

    public static IWebSettings getSettings() {
        return WebSettingsManager.getInstance();
    }
}
