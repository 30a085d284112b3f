// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.friend.model;

public class MuteListChangedNotify {
    private final String account;

    public MuteListChangedNotify(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
