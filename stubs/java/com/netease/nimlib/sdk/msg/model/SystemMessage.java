// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;

public class SystemMessage {
    private final String fromAccount;
    private final long time;
    private final SystemMessageStatus status;

    public SystemMessage(String fromAccount, long time, SystemMessageStatus status) {
        this.fromAccount = fromAccount;
        this.time = time;
        this.status = status;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTime() {
        return time;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }
}
