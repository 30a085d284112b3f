package com.pelrevel.nim.module.chat.ui;

import com.fanneng.android.web.client.WebCallbackManager;
import com.tencent.smtt.sdk.WebView;

/**
 * The page callbacks of a team tab page; the tab keeps its own name, so the page title is not used.
 */
final class TabChatResourceListener implements WebCallbackManager.PageCallback {
    private final TabChatFragment fragment;

    TabChatResourceListener(TabChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }
}
