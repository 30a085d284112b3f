package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;

import java.util.Set;

/**
 * Online states changed: the P2P chat's status line follows when its partner is among them.
 */
final class OnlineStateListener implements OnlineStateChangeObserver {
    private final P2PChatFragment fragment;

    OnlineStateListener(P2PChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onlineStateChange(Set<String> accounts) {
        if (accounts.contains(fragment.account)) {
            fragment.updateOnlineStatus();
        }
    }
}
