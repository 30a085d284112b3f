package com.pelrevel.nim.module.chat.ui;

import com.fanneng.android.web.utils.WebEventListener;

/**
 * The web actions of a team tab page (downloads and the like): none is stopped.
 */
final class TabChatPageListener implements WebEventListener {
    private final TabChatFragment fragment;

    TabChatPageListener(TabChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean intercept(String url, String[] permissions, String action) {
        return false;
    }
}
