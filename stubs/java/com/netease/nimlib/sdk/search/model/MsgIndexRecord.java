// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public class MsgIndexRecord implements Serializable {
    private final IMMessage message;
    private final int count;

    public MsgIndexRecord(IMMessage message, int count) {
        this.message = message;
        this.count = count;
    }

    public IMMessage getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }
}
