package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.UserInfo;

/**
 * The wallet home: the caller's balance.
 */
public interface WalletView {
    void onUserInfoLoaded(UserInfo userInfo);
}
