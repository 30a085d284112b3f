// Stand-in for the IM SDK: the IM cloud of this JVM (accounts, friends, teams, histories); the backend stand-in and tests use its public methods.
package standin.im;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the IM cloud keeps. The SDK classes act on it for the account logged in (see Client); the backend stand-in
 * registers accounts, creates teams and delivers messages through the public methods. All access holds its lock.
 */
public final class ImCloud {
    private static final ImCloud CLOUD = new ImCloud();

    /** What the cloud keeps for one account. */
    static final class Box {
        String token;
        final User user;
        final Map<String, FriendData> friends = new LinkedHashMap<>();
        final Set<String> black = new LinkedHashSet<>();
        final Set<String> quiet = new HashSet<>();
        final Map<String, List<Message>> history = new HashMap<>();
        final Map<String, Recent> recents = new HashMap<>();
        final List<SystemMessage> systemMessages = new ArrayList<>();
        int systemUnread;

        Box(String account) {
            user = new User(account);
        }
    }

    final Map<String, Box> boxes = new HashMap<>();
    final Map<String, TeamData> teams = new LinkedHashMap<>();
    final Map<String, Map<String, Member>> members = new HashMap<>();
    private long lastTime;
    private int lastTid;
    private long lastSystemMessageId;

    private ImCloud() {
    }

    public static ImCloud get() {
        return CLOUD;
    }

    /** Empties the cloud and logs the client out; the client's observers stay registered. */
    public static void reset() {
        synchronized (CLOUD) {
            CLOUD.boxes.clear();
            CLOUD.teams.clear();
            CLOUD.members.clear();
            CLOUD.lastTid = 0;
        }
        Client.logout();
    }

    /** Creates or updates an account: the SDK's login succeeds with this token. A null name or avatar is left as it was. */
    public synchronized void registerAccount(String account, String token, String name, String avatar) {
        Box box = box(account);
        box.token = token;
        if (name != null) {
            box.user.name = name;
        }
        if (avatar != null) {
            box.user.avatar = avatar;
        }
        Client.notify(Client.USER_INFO, listOf((NimUserInfo) box.user.copy()));
    }

    /**
     * Creates an advanced team owned by owner, unless tid names a team already; then adds the accounts it lacks.
     * A null tid gets a new id. Answers the team's id.
     */
    public synchronized String createTeam(String tid, String owner, String name, List<String> accounts) {
        if (tid == null || !teams.containsKey(tid)) {
            TeamData team = newTeam(tid, owner, TeamTypeEnum.Advanced);
            team.name = name;
            tid = team.id;
        }
        for (String account : accounts) {
            addMember(tid, account, TeamMemberType.Normal);
        }
        teamUpdated(tid);
        membersUpdated(tid, new ArrayList<>(members.get(tid).keySet()));
        return tid;
    }

    /**
     * As the IM server's friend API, for account from: DIRECT_ADD makes from and to friends of each other,
     * VERIFY_REQUEST puts a friend request with msg in to's verification messages.
     */
    public synchronized void addFriend(String from, String to, VerifyType type, String msg) {
        if (type == VerifyType.VERIFY_REQUEST) {
            addSystemMessage(to, new SystemMessage(nextSystemMessageId(), SystemMessageType.AddFriend, from, to, msg,
                    System.currentTimeMillis(), SystemMessageStatus.init));
            return;
        }
        box(from).friends.put(to, new FriendData(to));
        box(to).friends.put(from, new FriendData(from));
        if (from.equals(Client.account()) || to.equals(Client.account())) {
            String other = from.equals(Client.account()) ? to : from;
            Client.notify(Client.FRIEND, new FriendChangedNotify(listOf(other), new ArrayList<String>()));
        }
    }

    /**
     * As the IM server's friend API, for account: answers the friend request from; agreeing makes them friends.
     * False when from has no open request to account.
     */
    public synchronized boolean ackFriendRequest(String account, String from, boolean agree) {
        for (SystemMessage message : box(account).systemMessages) {
            if (message.getType() == SystemMessageType.AddFriend && message.getFromAccount().equals(from)
                    && message.getStatus() == SystemMessageStatus.init) {
                message.setStatus(agree ? SystemMessageStatus.passed : SystemMessageStatus.declined);
                if (agree) {
                    addFriend(account, from, VerifyType.DIRECT_ADD, null);
                }
                return true;
            }
        }
        return false;
    }

    public synchronized void setTeamAnnouncement(String tid, String announcement) {
        TeamData team = teams.get(tid);
        if (team != null) {
            team.announcement = announcement;
            teamUpdated(tid);
        }
    }

    public synchronized void muteTeamMember(String tid, String account, boolean mute) {
        Member member = member(tid, account);
        if (member != null) {
            member.mute = mute;
            membersUpdated(tid, listOf(account));
        }
    }

    /** True when account is the team's owner or one of its managers. */
    public synchronized boolean managesTeam(String tid, String account) {
        Member member = member(tid, account);
        return member != null && member.type != TeamMemberType.Normal;
    }

    /** The team's extension as last saved, or null. */
    public synchronized String teamExtension(String tid) {
        TeamData team = teams.get(tid);
        return team == null ? null : team.extension;
    }

    /** As the IM server's team API: the server sets the team's server extension. */
    public synchronized void setTeamExtServer(String tid, String extServer) {
        TeamData team = teams.get(tid);
        if (team != null) {
            team.extServer = extServer;
            teamUpdated(tid);
        }
    }

    public synchronized void setTeamVerifyType(String tid, VerifyTypeEnum type) {
        TeamData team = teams.get(tid);
        if (team != null) {
            team.verifyType = type;
            teamUpdated(tid);
        }
    }

    public synchronized void muteAllTeam(String tid, boolean mute) {
        TeamData team = teams.get(tid);
        if (team != null) {
            team.allMute = mute;
            teamUpdated(tid);
        }
    }

    /**
     * Delivers a message built with MessageBuilder (its session id names the receiving account or team) as sent by
     * from: it goes to the histories and recent contacts of both sides, and to the receive observers when the
     * account logged in receives it. False when the team does not exist.
     */
    public synchronized boolean deliver(String from, IMMessage message) {
        return send(from, (Message) message, false) == ResponseCode.RES_SUCCESS;
    }

    /** Tells the client's broadcast observers. */
    public void broadcast(String content) {
        Client.notify(Client.BROADCAST, new BroadcastMessage(content));
    }

    /** Tells the client that a team changed, as its account sees the team. */
    void teamUpdated(String tid) {
        TeamData team = team(tid, Client.account());
        if (team != null) {
            Client.notify(Client.TEAM_UPDATE, listOf((Team) team));
        }
    }

    /** Tells the client that its account is no longer in a team. */
    void teamRemoved(String tid) {
        TeamData team = team(tid, Client.account());
        if (team != null) {
            Client.notify(Client.TEAM_REMOVE, team);
        }
    }

    /** Tells the client that these members of a team changed. */
    void membersUpdated(String tid, List<String> accounts) {
        List<TeamMember> changed = new ArrayList<>();
        for (String account : accounts) {
            Member member = member(tid, account);
            if (member != null) {
                changed.add(member.copy());
            }
        }
        if (!changed.isEmpty()) {
            Client.notify(Client.MEMBER_UPDATE, changed);
        }
    }

    /** Tells the client that these members left a team. */
    void membersRemoved(List<Member> removed) {
        List<TeamMember> gone = new ArrayList<>();
        for (Member member : removed) {
            gone.add(member.copy());
        }
        if (!gone.isEmpty()) {
            Client.notify(Client.MEMBER_REMOVE, gone);
        }
    }

    synchronized boolean checkToken(String account, String token) {
        Box box = boxes.get(account);
        return box != null && box.token != null && box.token.equals(token);
    }

    /** The time of a new message: the clock, but always after the last one. */
    synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    /** The account's box, made on first use; a throwaway one when nobody is logged in. */
    Box box(String account) {
        if (account == null) {
            return new Box(null);
        }
        Box box = boxes.get(account);
        if (box == null) {
            box = new Box(account);
            boxes.put(account, box);
        }
        return box;
    }

    static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType.name() + "/" + sessionId;
    }

    long nextSystemMessageId() {
        return ++lastSystemMessageId;
    }

    /** Keeps a system message for account (one more unread); the client is told when account is logged in. */
    void addSystemMessage(String account, SystemMessage message) {
        Box box = box(account);
        box.systemMessages.add(message);
        box.systemUnread++;
        if (account.equals(Client.account())) {
            Client.notify(Client.SYSTEM_MESSAGE, new SystemMessage(message.getMessageId(), message.getType(),
                    message.getFromAccount(), message.getTargetId(), message.getContent(), message.getTime(),
                    message.getStatus()));
            Client.notify(Client.SYSTEM_UNREAD, box.systemUnread);
        }
    }

    static <T> List<T> listOf(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    TeamData newTeam(String tid, String owner, TeamTypeEnum type) {
        while (tid == null || teams.containsKey(tid)) {
            tid = String.valueOf(100000 + ++lastTid);
        }
        TeamData team = new TeamData(tid, owner, type, now());
        teams.put(tid, team);
        members.put(tid, new LinkedHashMap<String, Member>());
        addMember(tid, owner, TeamMemberType.Owner);
        return team;
    }

    void addMember(String tid, String account, TeamMemberType type) {
        Map<String, Member> team = members.get(tid);
        if (team != null && !team.containsKey(account)) {
            team.put(account, new Member(tid, account, type));
        }
    }

    Member member(String tid, String account) {
        Map<String, Member> team = members.get(tid);
        return team == null ? null : team.get(account);
    }

    /** The team as the viewer sees it, or null. */
    TeamData team(String tid, String viewer) {
        TeamData team = teams.get(tid);
        if (team == null) {
            return null;
        }
        Map<String, Member> accounts = members.get(tid);
        return team.copy(accounts.size(), accounts.get(viewer));
    }

    /**
     * Sends message as from and answers a response code. A client's send (checked) is refused when the receiver
     * blacklisted the sender, or in a team the sender is not in or is muted in.
     */
    int send(String from, Message message, boolean checked) {
        message.fromAccount = from;
        message.direct = MsgDirectionEnum.Out;
        boolean p2p = message.sessionType == SessionTypeEnum.P2P;
        Map<String, Member> team = p2p ? null : members.get(message.sessionId);
        int code = ResponseCode.RES_SUCCESS;
        if (from == null) {
            code = Result.NOT_ALLOWED;
        } else if (!p2p && team == null) {
            code = Result.NOT_FOUND;
        } else if (checked) {
            code = check(from, message);
        }
        boolean ok = code == ResponseCode.RES_SUCCESS;
        message.status = ok ? MsgStatusEnum.success : MsgStatusEnum.fail;
        if (from == null) {
            return code;
        }
        if (p2p || checked || team.containsKey(from)) {
            store(from, message.copy(), false, true);
        }
        if (ok && p2p && !message.sessionId.equals(from)) {
            store(message.sessionId, received(message, from), true, true);
        } else if (ok && !p2p) {
            for (String account : new ArrayList<>(team.keySet())) {
                if (!account.equals(from)) {
                    store(account, received(message, message.sessionId), true, true);
                }
            }
        }
        return code;
    }

    private int check(String from, Message message) {
        if (message.sessionType == SessionTypeEnum.P2P) {
            Box to = boxes.get(message.sessionId);
            return to != null && to.black.contains(from) ? Result.NOT_ALLOWED : ResponseCode.RES_SUCCESS;
        }
        Member member = member(message.sessionId, from);
        boolean allMute = teams.get(message.sessionId).allMute;
        if (member == null || member.mute || allMute && member.type == TeamMemberType.Normal) {
            return Result.NOT_ALLOWED;
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** The receiver's copy; a custom attachment travels as its JSON and is parsed again on arrival. */
    private Message received(Message message, String sessionId) {
        Message copy = message.copy();
        copy.sessionId = sessionId;
        copy.direct = MsgDirectionEnum.In;
        MsgAttachmentParser parser = Client.parser;
        if (copy.msgType == MsgTypeEnum.custom && copy.attachment != null && parser != null) {
            copy.attachment = parser.parse(copy.attachment.toJson(false));
        }
        return copy;
    }

    /** Puts a message in an account's history and recent contacts, and tells the client if it is that account's. */
    void store(String account, Message message, boolean incoming, boolean notify) {
        Box box = box(account);
        String key = key(message.sessionId, message.sessionType);
        List<Message> history = box.history.get(key);
        if (history == null) {
            history = new ArrayList<>();
            box.history.put(key, history);
        }
        int at = history.size();
        while (at > 0 && history.get(at - 1).time > message.time) {
            at--;
        }
        history.add(at, message);

        Recent recent = box.recents.get(key);
        if (recent == null) {
            recent = new Recent(message.sessionId, message.sessionType);
            box.recents.put(key, recent);
        }
        if (message.time >= recent.time) {
            recent.setLast(message);
        }
        boolean mine = account.equals(Client.account());
        if (incoming && message.countsUnread() && !(mine && Client.isChatting(message.sessionId, message.sessionType))) {
            recent.unreadCount++;
        }
        if (mine && notify) {
            if (incoming) {
                Client.notify(Client.RECEIVE, listOf(message.copy()));
            }
            Client.notify(Client.RECENT, listOf(recent.copy()));
        }
    }

    /**
     * Takes a message back from every history; only its sender may. A recent contact whose last message it was shows
     * the one before (a receiver's unread count drops by it), and the client is told if it is that account's.
     */
    int revoke(String account, Message message) {
        if (account == null || !account.equals(message.fromAccount)) {
            return Result.NOT_ALLOWED;
        }
        for (Box box : boxes.values()) {
            for (Map.Entry<String, List<Message>> entry : box.history.entrySet()) {
                List<Message> history = entry.getValue();
                Iterator<Message> it = history.iterator();
                while (it.hasNext()) {
                    if (it.next().uuid.equals(message.uuid)) {
                        it.remove();
                    }
                }
                Recent recent = box.recents.get(entry.getKey());
                if (recent == null || !message.uuid.equals(recent.recentMessageId)) {
                    continue;
                }
                if (!history.isEmpty()) {
                    recent.setLast(history.get(history.size() - 1));
                } else {
                    recent.msgType = MsgTypeEnum.text;
                    recent.content = "";
                    recent.attachment = null;
                }
                if (!account.equals(box.user.account) && message.countsUnread() && recent.unreadCount > 0) {
                    recent.unreadCount--;
                }
                if (box.user.account.equals(Client.account())) {
                    Client.notify(Client.RECENT, listOf(recent.copy()));
                }
            }
        }
        return ResponseCode.RES_SUCCESS;
    }
}
