/*
 * Redraws the whole member grid on any profile change, without checking which accounts changed.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

/**
 * Profiles changed: the member grid is drawn again (names and pictures).
 */
final class UserInfoChangeObserver implements UserInfoObserver {
    private final TeamProfileDetailFragment fragment;

    UserInfoChangeObserver(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoChanged(List<String> accounts) {
        // If the adapter is still null there is no grid to redraw, so the change is ignored.
        if (fragment.memberAdapter != null) {
            fragment.memberAdapter.notifyDataSetChanged();
        }
    }
}
