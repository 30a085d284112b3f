// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    /** A friend request: from the sender to the target, content = the request's message. */
    AddFriend
}
