// Stand-in for FNSuperWeb (com.fanneng.android:superweb): applies settings to the agent's web view.
package com.fanneng.android.web.client;

import com.tencent.smtt.sdk.WebView;

public interface IWebSettings {
    IWebSettings toSetting(WebView webView);
}
