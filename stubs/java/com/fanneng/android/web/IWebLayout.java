// Stand-in for FNSuperWeb (com.fanneng.android:superweb): a caller's own layout around its own X5 web view, used instead of the agent's.
package com.fanneng.android.web;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public interface IWebLayout {
    /** The view added to the parent; it holds getWeb(). */
    ViewGroup getLayout();

    WebView getWeb();
}
