// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.friend.model;

import com.netease.nimlib.sdk.friend.constant.VerifyType;

public class AddFriendData {
    private final String account;
    private final VerifyType verifyType;
    private String msg;

    public AddFriendData(String account, VerifyType verifyType) {
        this.account = account;
        this.verifyType = verifyType;
    }

    public AddFriendData(String account, VerifyType verifyType, String msg) {
        this(account, verifyType);
        this.msg = msg;
    }

    public String getAccount() {
        return account;
    }

    public VerifyType getVerifyType() {
        return verifyType;
    }

    /** The message of a friend request. */
    public String getMsg() {
        return msg;
    }
}
