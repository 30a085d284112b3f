// Stand-in for FNSuperWeb (com.fanneng.android:superweb): the default web settings (JavaScript, DOM storage, database, file access, zoom off, page fits the width).
package com.fanneng.android.web.client;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebSettingsManager implements IWebSettings {

    protected WebSettingsManager() {
    }

    public static WebSettingsManager getInstance() {
        return new WebSettingsManager();
    }

    @Override
    public IWebSettings toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        return this;
    }
}
