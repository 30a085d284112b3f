// Stand-in for the IM SDK: MsgService on the IM cloud, for the account logged in.
package standin.im;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MsgServiceImpl implements MsgService {
    private final ImCloud cloud = ImCloud.get();

    private ImCloud.Box me() {
        return cloud.box(Client.account());
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        int code;
        synchronized (cloud) {
            // The resend flag is ignored in this stub, unlike the NIM SDK, where it marks a send
            // as a retry of a message that failed before.
            code = cloud.send(Client.account(), (Message) message, true);
        }
        Client.notify(Client.MSG_STATUS, message);
        return Result.code(code);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        Message local = (Message) message;
        synchronized (cloud) {
            String account = Client.account();
            if (account == null) {
                return Result.code(Result.NOT_ALLOWED);
            }
            if (local.fromAccount == null) {
                local.fromAccount = account;
            }
            cloud.store(account, local.copy(), false, notify);
        }
        return Result.ok(null);
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        Message update = (Message) message;
        synchronized (cloud) {
            List<Message> history = me().history.get(ImCloud.key(update.sessionId, update.sessionType));
            if (history == null) {
                return;
            }
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i).uuid.equals(update.uuid)) {
                    history.set(i, update.copy());
                }
            }
        }
    }

    @Override
    public InvocationFuture<Void> revokeMessageEx(IMMessage message, String postscript, Map<String, Object> pushPayload) {
        synchronized (cloud) {
            // The postscript and push payload are ignored in this stub, unlike the NIM SDK, which
            // passes them along with the revoke notice.
            return Result.code(cloud.revoke(Client.account(), (Message) message));
        }
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        synchronized (cloud) {
            List<Message> history = me().history.get(ImCloud.key(message.getSessionId(), message.getSessionType()));
            if (history == null) {
                return;
            }
            Iterator<Message> it = history.iterator();
            while (it.hasNext()) {
                if (it.next().uuid.equals(message.getUuid())) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (cloud) {
            me().history.remove(ImCloud.key(account, sessionType));
        }
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (cloud) {
            for (List<Message> history : me().history.values()) {
                for (Message message : history) {
                    if (uuids.contains(message.uuid)) {
                        result.add(message.copy());
                    }
                }
            }
        }
        Collections.sort(result, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage a, IMMessage b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        return result;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        return Result.ok(page(anchor, null, 0, direction, limit, asc, null, null));
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor,
                                                                     long toTime, QueryDirectionEnum direction,
                                                                     int limit, boolean asc) {
        return Result.ok(page(anchor, types, toTime, direction, limit, asc, null, null));
    }

    /** Older than the anchor, newest first: messages whose text holds the keyword or that one of the accounts sent. */
    @Override
    public InvocationFuture<List<IMMessage>> searchMessageHistory(String keyword, List<String> fromAccounts,
                                                                  IMMessage anchor, int limit) {
        return Result.ok(page(anchor, null, 0, QueryDirectionEnum.QUERY_OLD, limit, false,
                keyword.toLowerCase(Locale.ROOT), fromAccounts));
    }

    /**
     * Messages of the anchor's session on one side of it (an anchor that is not stored counts by its time, and
     * time 0 is the newest end), the limit nearest to it, in time order (asc) or the reverse. toTime, when not 0,
     * bounds the far side; types, keyword and fromAccounts filter when given.
     */
    private List<IMMessage> page(IMMessage anchor, List<MsgTypeEnum> types, long toTime, QueryDirectionEnum direction,
                                 int limit, boolean asc, String keyword, List<String> fromAccounts) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> picked = new ArrayList<>();
        synchronized (cloud) {
            List<Message> history = me().history.get(ImCloud.key(anchor.getSessionId(), anchor.getSessionType()));
            if (history == null) {
                return picked;
            }
            int at = -1;
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i).uuid.equals(anchor.getUuid())) {
                    at = i;
                }
            }
            long time = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
            for (int i = 0; i < history.size(); i++) {
                Message m = history.get(i);
                boolean side = at >= 0 ? (old ? i < at : i > at) : (old ? m.time < time : m.time > time);
                boolean inRange = toTime == 0 || (old ? m.time >= toTime : m.time <= toTime);
                boolean typed = types == null || types.contains(m.msgType);
                boolean found = keyword == null
                        || m.content != null && m.content.toLowerCase(Locale.ROOT).contains(keyword)
                        || fromAccounts != null && fromAccounts.contains(m.fromAccount);
                if (side && inRange && typed && found) {
                    picked.add(m.copy());
                }
            }
        }
        if (picked.size() > limit) {
            picked = old ? picked.subList(picked.size() - limit, picked.size()) : picked.subList(0, limit);
            picked = new ArrayList<>(picked);
        }
        if (!asc) {
            Collections.reverse(picked);
        }
        return picked;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>();
        synchronized (cloud) {
            for (Recent recent : me().recents.values()) {
                result.add(recent.copy());
            }
        }
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return Result.ok(result);
    }

    @Override
    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        synchronized (cloud) {
            Recent recent = me().recents.get(ImCloud.key(contactId, sessionType));
            return recent == null ? null : recent.copy();
        }
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        synchronized (cloud) {
            if (me().recents.remove(ImCloud.key(recent.getContactId(), recent.getSessionType())) == null) {
                return;
            }
        }
        Client.notify(Client.RECENT_DELETED, recent);
    }

    /** Keeps the tag and message status the caller set on its copy. */
    @Override
    public void updateRecent(RecentContact recent) {
        synchronized (cloud) {
            Recent stored = me().recents.get(ImCloud.key(recent.getContactId(), recent.getSessionType()));
            if (stored != null) {
                stored.tag = recent.getTag();
                stored.msgStatus = recent.getMsgStatus();
            }
        }
    }

    @Override
    public void updateRecentAndNotify(RecentContact recent) {
        updateRecent(recent);
        RecentContact stored = queryRecentContact(recent.getContactId(), recent.getSessionType());
        if (stored != null) {
            Client.notify(Client.RECENT, ImCloud.listOf(stored));
        }
    }

    @Override
    public int getTotalUnreadCount() {
        int count = 0;
        synchronized (cloud) {
            for (Recent recent : me().recents.values()) {
                count += recent.unreadCount;
            }
        }
        return count;
    }

    /** The session shown now (null: none): its unread count drops to 0 and stays there while it is shown. */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        Client.setChatting(account, sessionType);
        if (account == null || sessionType == null) {
            return;
        }
        Recent cleared = null;
        synchronized (cloud) {
            Recent recent = me().recents.get(ImCloud.key(account, sessionType));
            if (recent != null && recent.unreadCount > 0) {
                recent.unreadCount = 0;
                cleared = recent.copy();
            }
        }
        if (cleared != null) {
            Client.notify(Client.RECENT, ImCloud.listOf(cleared));
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        Client.parser = parser;
    }

    /** Per session holding the keyword in a text: its newest such message and their count; newest sessions first. */
    @Override
    public List<MsgIndexRecord> searchAllSessionBlock(String keyword, int limit) {
        List<MsgIndexRecord> records = new ArrayList<>();
        String key = keyword.toLowerCase(Locale.ROOT);
        synchronized (cloud) {
            for (List<Message> history : me().history.values()) {
                Message newest = null;
                int count = 0;
                for (Message m : history) {
                    if (m.content != null && m.content.toLowerCase(Locale.ROOT).contains(key)) {
                        newest = m;
                        count++;
                    }
                }
                if (newest != null) {
                    records.add(new MsgIndexRecord(newest.copy(), count));
                }
            }
        }
        Collections.sort(records, new Comparator<MsgIndexRecord>() {
            @Override
            public int compare(MsgIndexRecord a, MsgIndexRecord b) {
                return Long.compare(b.getMessage().getTime(), a.getMessage().getTime());
            }
        });
        return records.size() > limit ? new ArrayList<>(records.subList(0, limit)) : records;
    }
}
