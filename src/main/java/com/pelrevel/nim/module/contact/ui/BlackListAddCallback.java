package com.pelrevel.nim.module.contact.ui;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;

import java.util.Collections;

/**
 * One picked account put on the black list: shown in the list once its user info is at hand.
 */
class BlackListAddCallback implements RequestCallback<Void> {
    final BlackListFragment fragment;
    final String account;

    BlackListAddCallback(BlackListFragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onSuccess(Void result) {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(Collections.singletonList(account),
                new BlackListUserInfoCallback(fragment));
    }

    @Override
    public void onFailed(int code) {
        fragment.showToast("网络异常，拉入黑名单失败");
    }

    @Override
    public void onException(Throwable exception) {
        fragment.showToast("网络异常，拉入黑名单失败");
    }
}
