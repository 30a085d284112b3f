/*
 * Refreshes the P2P chat's header only when the changed accounts include the partner's account.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

/**
 * The P2P chat partner's profile changed: the title follows.
 */
final class UserInfoChangeListener implements UserInfoObserver {
    private final P2PChatFragment fragment;

    UserInfoChangeListener(P2PChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoChanged(List<String> accounts) {
        // Matching is by exact account string, so changes to other users do nothing.
        if (accounts.contains(fragment.account)) {
            fragment.refreshHeader();
        }
    }
}
