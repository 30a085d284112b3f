package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * The profile's user info, fetched because it was not cached: the page shows it (or closes when there is none).
 */
class UserInfoCallback implements SimpleCallback<NimUserInfo> {
    final UserProfileFragment fragment;

    UserInfoCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, NimUserInfo result, int code) {
        if (fragment.getView() != null) {
            fragment.showUserInfo();
        }
    }
}
