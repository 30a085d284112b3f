package com.pelrevel.nim.module.chat.ui;

/**
 * The web content of a P2P chat: a tab page with no tab around it.
 */
public class WebViewFragment extends TabChatFragment {
}
