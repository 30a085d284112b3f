// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

/**
 * Only the status can change after construction here, and the SDK's attachment and unread
 * accessors are absent.
 */
public class SystemMessage {
    private final long messageId;
    private final SystemMessageType type;
    private final String fromAccount;
    private final String targetId;
    private final String content;
    private final long time;
    private SystemMessageStatus status;

    public SystemMessage(long messageId, SystemMessageType type, String fromAccount, String targetId, String content,
                         long time, SystemMessageStatus status) {
        this.messageId = messageId;
        this.type = type;
        this.fromAccount = fromAccount;
        this.targetId = targetId;
        this.content = content;
        this.time = time;
        this.status = status;
    }

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /** The account (or team) the message is for. */
    public String getTargetId() {
        return targetId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }

    public void setStatus(SystemMessageStatus status) {
        this.status = status;
    }
}
