/*
 * Handles the reply to a user lookup by ID and opens the profile for the account that was
 * searched.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * The user searched for by ID: found, their profile opens; else a message.
 */
class SearchUserCallback implements SimpleCallback<NimUserInfo> {
    final AddFriendFragment fragment;
    /**
     * The account as typed, kept so the profile opens with it rather than with any field of the
     * result.
     */
    final String account;

    SearchUserCallback(AddFriendFragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onResult(boolean success, NimUserInfo result, int code) {
        fragment.hideLoading();
        if (fragment.getActivity() == null) {
            return;
        }
        // Both the success flag and a non-null result are needed; success with a null result still
        // shows the not-found message.
        if (success && result != null) {
            fragment.start(UserProfileFragment.newInstance(account));
        } else {
            fragment.showToast("该用户不存在");
        }
    }
}
