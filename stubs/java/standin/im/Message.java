// Stand-in for the IM SDK: a message, as one account holds it.
package standin.im;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A message as one account holds it: each side's history keeps its own copy with the same uuid,
 * which is how ImCloud.revoke finds every copy. The cloud delivers copies, so a later change to
 * one copy leaves the others as they were.
 */
public final class Message implements IMMessage {
    private static final long serialVersionUID = 1L;

    String uuid;
    String sessionId;
    SessionTypeEnum sessionType;
    String fromAccount;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgStatusEnum status = MsgStatusEnum.sending;
    long time;
    MsgTypeEnum msgType;
    String content;
    MsgAttachment attachment;
    Map<String, Object> localExtension;
    Map<String, Object> remoteExtension;
    CustomMessageConfig config;

    public Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                   MsgAttachment attachment) {
        this.uuid = UUID.randomUUID().toString().replace("-", "");
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        // Times come from ImCloud.now, so each new message is at least one millisecond later than
        // the last; anchor and copy overwrite this afterwards.
        this.time = ImCloud.get().now();
    }

    public static Message anchor(String sessionId, SessionTypeEnum sessionType, long time) {
        Message message = new Message(sessionId, sessionType, MsgTypeEnum.text, "", null);
        message.time = time;
        return message;
    }

    /** A new message to another session with this one's content, or null for a tip. */
    public Message forward(String toSessionId, SessionTypeEnum toSessionType) {
        if (msgType == MsgTypeEnum.tip) {
            return null;
        }
        Message message = new Message(toSessionId, toSessionType, msgType, content, attachment);
        message.remoteExtension = copy(remoteExtension);
        message.config = config;
        return message;
    }

    Message copy() {
        Message message = new Message(sessionId, sessionType, msgType, content, attachment);
        message.uuid = uuid;
        message.fromAccount = fromAccount;
        message.direct = direct;
        message.status = status;
        message.time = time;
        message.localExtension = copy(localExtension);
        message.remoteExtension = copy(remoteExtension);
        message.config = config;
        return message;
    }

    /**
     * Only the map is new; its values are shared with the original.
     */
    static Map<String, Object> copy(Map<String, Object> map) {
        return map == null ? null : new HashMap<>(map);
    }

    /**
     * A message without a config counts toward the unread count.
     */
    boolean countsUnread() {
        return config == null || config.enableUnreadCount;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> extension) {
        this.localExtension = extension;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        this.remoteExtension = extension;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    /** No other client runs here to read a message, so none is ever read remotely. */
    @Override
    public boolean isRemoteRead() {
        return false;
    }
}
