// Stand-in for the IM SDK: one session in an account's recent contacts.
package standin.im;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

final class Recent implements RecentContact {
    final String contactId;
    final SessionTypeEnum sessionType;
    String recentMessageId;
    String fromAccount;
    MsgTypeEnum msgType;
    MsgStatusEnum msgStatus;
    String content;
    MsgAttachment attachment;
    long time;
    int unreadCount;
    long tag;

    Recent(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    void setLast(Message message) {
        recentMessageId = message.uuid;
        fromAccount = message.fromAccount;
        msgType = message.msgType;
        msgStatus = message.status;
        content = message.content;
        attachment = message.attachment;
        time = message.time;
    }

    Recent copy() {
        Recent recent = new Recent(contactId, sessionType);
        recent.recentMessageId = recentMessageId;
        recent.fromAccount = fromAccount;
        recent.msgType = msgType;
        recent.msgStatus = msgStatus;
        recent.content = content;
        recent.attachment = attachment;
        recent.time = time;
        recent.unreadCount = unreadCount;
        recent.tag = tag;
        return recent;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        this.msgStatus = status;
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
    public long getTime() {
        return time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }
}
