// Stand-in for FNSuperWeb (com.fanneng.android:superweb): the page callbacks the agent passes on.
package com.fanneng.android.web.client;

import com.tencent.smtt.sdk.WebView;

public final class WebCallbackManager {

    private WebCallbackManager() {
    }

    /** Told the title of each page the agent's web view receives. */
    public interface PageCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
