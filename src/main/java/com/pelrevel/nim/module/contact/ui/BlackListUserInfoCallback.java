/*
 * Merges fetched user infos into the black list fragment's list, skipping any account already
 * present, then redraws the adapter.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

/**
 * The user infos of black-listed accounts that were not cached: added to the list once fetched.
 */
class BlackListUserInfoCallback implements SimpleCallback<List<NimUserInfo>> {
    final BlackListFragment fragment;

    BlackListUserInfoCallback(BlackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, List<NimUserInfo> result, int code) {
        // A failed fetch or a null result changes nothing and skips the redraw.
        if (!success || result == null) {
            return;
        }
        for (NimUserInfo info : result) {
            // The account check keeps one row per account, for example when the same account comes
            // back twice or is already listed.
            if (!contains(info.getAccount())) {
                fragment.blackUsers.add(info);
            }
        }
        // The redraw is skipped when the fragment has no adapter yet.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    private boolean contains(String account) {
        for (UserInfo user : fragment.blackUsers) {
            // Null entries are passed over, and matching is by account string only.
            if (user != null && account.equals(user.getAccount())) {
                return true;
            }
        }
        return false;
    }
}
