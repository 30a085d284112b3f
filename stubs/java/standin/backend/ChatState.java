// Stand-in for the app's backend server: the chat area's data, in memory.
package standin.backend;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.im.ImCloud;

/**
 * What the chat routes store besides the users.
 */
public final class ChatState {
    public final RedPackets redPackets = new RedPackets();
    public final Teams teams = new Teams();

    /**
     * The red packets sent in chats and the team games played with them. The shares of a packet and who took them
     * are kept by the dialog state (DialogState.RedPacket, whose route opens a packet); a packet here adds what the
     * chat pages show: where it went, its greeting, kind and times, and how its game came out. settle() brings the
     * packets up to date: a packet whose shares are all taken is done (a bullfight round is settled, a solitaire
     * chain goes on), one whose time is up gives what is left back to its sender.
     *
     * The games' rules (the share of an opener is random; its point is its last digit in cents):
     * 扫雷/禁抢 (SL/JQ): an opener whose point is one of the packet's mine digits pays the sender the packet's total
     * (DialogState.hitsMine). 牛牛 (NN): the first opener is the banker; each later opener's niu (the point, 0 counts
     * as 10, 牛牛) is compared with the banker's: a higher niu wins its share from the banker, any other loses its
     * share to the banker. 接龙 (JL): once all shares are taken, the opener of the smallest share sends the next
     * packet of the same total and count; when that opener's balance is short, or the time is up, the chain stops.
     */
    public static final class RedPackets {
        /** The IM account the server sends its own game messages from (bullfight results, solitaire packets). */
        public static final String SERVER_ACCOUNT = "im_server";
        public static final String SERVER_NAME = "游戏助手";
        public static final long PLAIN_LIFETIME = 24 * 60 * 60 * 1000L;

        // a team's game settings (the same for every team)
        public int groupRedMin = 10;
        public int groupRedMax = 500;
        /** Minutes a game packet stays open. */
        public int groupRedInvalid = 5;
        /** The share count of a bullfight packet. */
        public int nnPackCount = 5;
        public List<String> singleCounts = new ArrayList<>(Arrays.asList("5", "6", "7", "8", "9", "10"));
        /** Multi-mine pack counts: count, whether "不" is offered (1), and the mine counts allowed as "n/rateType". */
        public final Map<String, Integer> manyLayers = new LinkedHashMap<>();
        public final Map<String, List<String>> manyThunders = new LinkedHashMap<>();
        /** The first packet of a solitaire chain. */
        public BigDecimal solitaireAmount = new BigDecimal("10.00");
        public int solitaireCount = 5;

        /** The packets by id, in the order sent. */
        public final Map<String, Packet> packets = new LinkedHashMap<>();

        RedPackets() {
            manyLayers.put("7", 1);
            manyThunders.put("7", new ArrayList<>(Arrays.asList("2/0", "3/0", "2/1", "3/1")));
            manyLayers.put("9", 0);
            manyThunders.put("9", new ArrayList<>(Arrays.asList("2/0", "3/0", "4/0")));
            manyLayers.put("10", 1);
            manyThunders.put("10", new ArrayList<>(Arrays.asList("3/0", "4/0", "3/1", "4/1")));
        }

        /** A packet as the chat pages see it; share holds its shares and openers. */
        public static final class Packet {
            public DialogState.RedPacket share;
            /** "P2P", "TEAM" (plain packets) or the game: "SL", "NN", "JL". */
            public String kind;
            /** The receiving IM account (P2P) or team id. */
            public String targetId;
            public String title = "";
            /** 0: equal shares, 1: random (拼手气). */
            public int sendType = 1;
            public long sendTime;
            public long deadline;
            /** 0 open, 1 all shares taken, 2 closed by time (what was left went back). */
            public int state;
            public long overTime;
            /** When each opener (user id) took a share. */
            public final Map<String, Long> openTimes = new LinkedHashMap<>();
            /** What each user paid in the game (a mine hit, a lost bullfight). */
            public final Map<String, BigDecimal> paid = new HashMap<>();
            /** A bullfight round: its banker, and how many players beat the banker and lost to it. */
            public String bankerId;
            public int bankerLost;
            public int bankerWon;
            /** A solitaire packet: "1" the chain went on, "0" it stopped, "" still open. */
            public String isContinue = "";
            /** A game packet as 我的's game records keep it (the team's id as its group). */
            public MineState.Subpages.RedPacketRecord record;

            public boolean isGame() {
                return !"P2P".equals(kind) && !"TEAM".equals(kind);
            }
        }

        /**
         * A new packet of the sender's: the total leaves the sender's balance (null when it is short). Equal shares
         * (sendType 0) split the cents evenly, the first shares taking a cent of what is left over.
         */
        Packet add(BackendState state, BackendState.User sender, String kind, String targetId, BigDecimal total,
                   int count, String mines, int sendType, long lifetime) {
            DialogState.RedPacket share = state.dialog.addRedPacket(sender, kind, total, count, mines);
            if (share == null) {
                return null;
            }
            if (sendType == 0) {
                long cents = share.total.movePointRight(2).longValue();
                share.shares.clear();
                for (int i = 0; i < count; i++) {
                    share.shares.add(BigDecimal.valueOf(cents / count + (i < cents % count ? 1 : 0), 2));
                }
            }
            Packet packet = new Packet();
            packet.share = share;
            packet.kind = kind;
            packet.targetId = targetId;
            packet.sendType = sendType;
            packet.sendTime = System.currentTimeMillis();
            packet.deadline = packet.sendTime + lifetime;
            packets.put(share.id, packet);
            if (packet.isGame()) {
                packet.record = state.mine.subpages.recordRedPacket("group", kind, targetId, sender, total, count);
            }
            return packet;
        }

        /** Brings every packet up to date (see the class). */
        void settle(BackendState state) {
            long now = System.currentTimeMillis();
            for (Packet packet : new ArrayList<>(packets.values())) {
                for (String opener : packet.share.openers.keySet()) {
                    if (!packet.openTimes.containsKey(opener)) {
                        packet.openTimes.put(opener, now);
                        if (packet.record != null) {
                            BigDecimal share = packet.share.openers.get(opener);
                            state.mine.subpages.addReceiver(packet.record, state.userById(opener), share,
                                    DialogState.hitsMine(packet.share, share) ? packet.share.total.toPlainString() : "");
                        }
                    }
                }
                if (packet.state != 0) {
                    continue;
                }
                if (packet.share.shares.isEmpty()) {
                    packet.state = 1;
                    packet.overTime = now;
                } else if (now >= packet.deadline) {
                    BigDecimal left = BigDecimal.ZERO;
                    for (BigDecimal share : packet.share.shares) {
                        left = left.add(share);
                    }
                    packet.share.shares.clear();
                    BackendState.User sender = state.userById(packet.share.senderId);
                    if (sender != null) {
                        sender.balance = sender.balance.add(left);
                    }
                    packet.state = 2;
                    packet.overTime = now;
                } else {
                    continue;
                }
                if ("NN".equals(packet.kind)) {
                    settleBullfight(state, packet);
                } else if ("JL".equals(packet.kind)) {
                    continueSolitaire(state, packet);
                }
            }
        }

        /** The niu of a share: its point, 0 counting as 10 (牛牛). */
        static int niu(BigDecimal share) {
            int point = DialogState.point(share);
            return point == 0 ? 10 : point;
        }

        private void settleBullfight(BackendState state, Packet packet) {
            List<String> openers = new ArrayList<>(packet.share.openers.keySet());
            if (openers.isEmpty()) {
                return;
            }
            packet.bankerId = openers.get(0);
            BackendState.User banker = state.userById(packet.bankerId);
            int bankerNiu = niu(packet.share.openers.get(packet.bankerId));
            BigDecimal bankerNet = BigDecimal.ZERO;
            for (String playerId : openers.subList(1, openers.size())) {
                BackendState.User player = state.userById(playerId);
                BigDecimal stake = packet.share.openers.get(playerId);
                if (niu(stake) > bankerNiu) {
                    packet.bankerLost++;
                    bankerNet = bankerNet.subtract(stake);
                    pay(packet, banker, player, stake);
                } else {
                    packet.bankerWon++;
                    bankerNet = bankerNet.add(stake);
                    pay(packet, player, banker, stake);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("zhuangWin", signed(bankerNet));
            data.put("xianWin", signed(bankerNet.negate()));
            data.put("nickName", banker != null ? banker.userName : "");
            data.put("imgHeader", banker != null ? banker.userPic : "");
            data.put("niuNumber", String.valueOf(bankerNiu));
            deliver(packet.targetId, "牛牛结算", 8, data);
        }

        private static void pay(Packet packet, BackendState.User from, BackendState.User to, BigDecimal money) {
            if (from != null) {
                from.balance = from.balance.subtract(money);
                BigDecimal before = packet.paid.get(from.userId);
                packet.paid.put(from.userId, before == null ? money : before.add(money));
            }
            if (to != null) {
                to.balance = to.balance.add(money);
            }
        }

        private void continueSolitaire(BackendState state, Packet packet) {
            String loserId = null;
            BigDecimal smallest = null;
            for (Map.Entry<String, BigDecimal> opened : packet.share.openers.entrySet()) {
                if (smallest == null || opened.getValue().compareTo(smallest) <= 0) {
                    smallest = opened.getValue();
                    loserId = opened.getKey();
                }
            }
            BackendState.User loser = loserId == null ? null : state.userById(loserId);
            if (packet.state != 1 || loser == null
                    || sendSolitaire(state, loser, packet.targetId, packet.share.total, packet.share.count) == null) {
                packet.isContinue = "0";
            } else {
                packet.isContinue = "1";
            }
        }

        /**
         * A solitaire packet of the sender's in the team (its money from the sender's balance), announced by the
         * server in the team; null when the balance is short.
         */
        Packet sendSolitaire(BackendState state, BackendState.User sender, String tid, BigDecimal total, int count) {
            Packet packet = add(state, sender, "JL", tid, total, count, "", 1, groupRedInvalid * 60 * 1000L);
            if (packet == null) {
                return null;
            }
            packet.title = "接龙红包";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rpId", packet.share.id);
            data.put("rpContent", money(packet.share.total));
            deliver(tid, "接龙红包", 9, data);
            return packet;
        }

        /** A custom message (the app's attachment JSON {"type", "data"}) from the server's account into a team. */
        private static void deliver(String tid, String content, int type, Map<String, Object> data) {
            ImCloud.get().registerAccount(SERVER_ACCOUNT, UUID.randomUUID().toString(), SERVER_NAME, null);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("type", type);
            json.put("data", data);
            ImCloud.get().deliver(SERVER_ACCOUNT, MessageBuilder.createCustomMessage(tid, SessionTypeEnum.Team, content,
                    new JsonAttachment(new com.google.gson.Gson().toJson(json)), new CustomMessageConfig()));
        }

        static String money(BigDecimal amount) {
            return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }

        static String signed(BigDecimal amount) {
            return (amount.signum() > 0 ? "+" : "") + money(amount);
        }

        static String time(long millis) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
        }
    }

    /** A custom attachment the server builds: its JSON as the app's parser reads it. */
    static final class JsonAttachment implements MsgAttachment {
        private final String json;

        JsonAttachment(String json) {
            this.json = json;
        }

        @Override
        public String toJson(boolean send) {
            return json;
        }
    }

    /**
     * What the server keeps about teams and the chat pages besides the red packets: each team's switches, dedicated
     * lists (customer service, promotion links, top-screen posters, page tabs), announcements, top-screen message and
     * immortal members; the catalogs those lists pick from (links, tabs, games); system notices; reports; who got an
     * online reward when.
     */
    public static final class Teams {
        /** A team as the app's server sees it. Members and roles are the IM cloud's. */
        public static final class Team {
            public final String tid;
            /** The functions' switches (1 on). */
            public int customerOn = 1;
            public int linkOn = 1;
            public int screenOn = 1;
            public int tabOn = 1;
            /** Red-packet games on (1) and their daily opening hours (HH:mm). */
            public int hongBao = 1;
            public String gameBegin = "00:00";
            public String gameEnd = "24:00";
            /** userId of a customer-service user -> enabled (1) or not (0), in the order added. */
            public final Map<String, Integer> customers = new LinkedHashMap<>();
            /** link id -> enabled (1) or not (0). */
            public final Map<String, Integer> links = new LinkedHashMap<>();
            /** IM account -> the id of its top-screen permission. */
            public final Map<String, Long> boardPosters = new LinkedHashMap<>();
            /** The ids of the catalog tabs the team shows, in order. */
            public final List<Integer> tabs = new ArrayList<>();
            /** Newest first. */
            public final List<Announcement> announcements = new ArrayList<>();
            /** The latest top-screen message, or null. */
            public Map<String, Object> boardMsg;
            /** IM accounts the team's games spare. */
            public final Set<String> immortals = new HashSet<>();

            Team(String tid) {
                this.tid = tid;
            }
        }

        /** A team announcement (type 0: written here, editable). */
        public static final class Announcement {
            public String id;
            public String tid;
            public String title;
            public String announcement;
            public String imgs = "";
            public String creatorId;
            public String userName;
            public String createTime;
            public String updateTime = "";
            public int type;
        }

        /** A promotion link of the catalog. */
        public static final class Link {
            public String id;
            public String name;
            public String picUrl;
            public String info;
            public String url;
        }

        /** A page tab of the catalog; code names its game (SL, JQ, NN, JL). */
        public static final class Tab {
            public int id;
            public String tabName;
            public String tabUrl;
            public String tabDec;
            public String tabPic;
            public String code;
        }

        /** A game listed in team chats (as the find pages' game halls). */
        public static final class Game {
            public String gameType;
            public String gameName;
            public String gameDesc;
            public String imageUrl = "";
        }

        /** A system notice (sendTime yyyyMMddHHmmss, deleteState "0" shown). */
        public static final class Notice {
            public String id;
            public String title;
            public String content;
            public String sendTime;
            public String deleteState = "0";
        }

        /** A message reported to the service team. */
        public static final class Report {
            public String reporterId;
            public String sessionType;
            public String fromAccount;
            public String uuid;
            public String time;
            public String sessionId;
        }

        public final Map<String, Team> teams = new HashMap<>();
        public final Map<String, Link> links = new LinkedHashMap<>();
        public final Map<Integer, Tab> tabs = new LinkedHashMap<>();
        public final List<Game> games = new ArrayList<>();
        public final Map<String, Notice> notices = new LinkedHashMap<>();
        public final List<Report> reports = new ArrayList<>();
        /** uuids of messages deleted from the server's record. */
        public final Set<String> deletedMessages = new HashSet<>();
        /** userId -> when the user was last given the online reward (ms). */
        public final Map<String, Long> lastOnlineReward = new HashMap<>();
        /** The online reward of a star user per hour online. */
        public BigDecimal onlineReward = new BigDecimal("1.00");
        /** Whether plain members may invite friends into their teams. */
        public boolean membersMayInvite = true;
        /** The address of the games' rules page (the solitaire's too). */
        String rulesPage;
        private long nextId = 1;

        Teams() {
            link("1", "官方网站", "https://example.com/", "官方网站，了解最新活动");
            link("2", "新手指南", "https://example.com/guide", "新手入门必读");
            link("3", "活动专区", "https://example.com/events", "每日福利活动");
            tab(1, "扫雷", "https://example.com/tab/sl", "扫雷游戏说明", "SL");
            tab(2, "禁抢", "https://example.com/tab/jq", "禁抢游戏说明", "JQ");
            tab(3, "牛牛", "https://example.com/tab/nn", "牛牛游戏说明", "NN");
            tab(4, "接龙", "https://example.com/tab/jl", "接龙游戏说明", "JL");
            game("1", "扫雷红包", "抢到雷号者赔付");
            game("2", "牛牛红包", "比牛数定输赢");
            game("3", "接龙红包", "最少者接着发");
            Notice notice = new Notice();
            notice.id = "1";
            notice.title = "欢迎使用";
            notice.content = "欢迎使用本应用，祝您聊天愉快。";
            notice.sendTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            notices.put(notice.id, notice);
        }

        private void link(String id, String name, String url, String info) {
            Link link = new Link();
            link.id = id;
            link.name = name;
            link.url = url;
            link.info = info;
            link.picUrl = "";
            links.put(id, link);
        }

        private void tab(int id, String name, String url, String dec, String code) {
            Tab tab = new Tab();
            tab.id = id;
            tab.tabName = name;
            tab.tabUrl = url;
            tab.tabDec = dec;
            tab.tabPic = "";
            tab.code = code;
            tabs.put(id, tab);
        }

        private void game(String type, String name, String desc) {
            Game game = new Game();
            game.gameType = type;
            game.gameName = name;
            game.gameDesc = desc;
            games.add(game);
        }

        /** The team's record, made on first use; its game settings then go to the IM team. */
        public Team team(String tid) {
            Team team = teams.get(tid);
            if (team == null) {
                team = new Team(tid);
                teams.put(tid, team);
                handGameSettings(team);
            }
            return team;
        }

        /** Sets the team's daily game hours (HH:mm) and hands them to the IM team. */
        public void setGameHours(String tid, String begin, String end) {
            Team team = team(tid);
            team.gameBegin = begin;
            team.gameEnd = end;
            handGameSettings(team);
        }

        /** The team's game settings as the chat reads them, in the IM team's server extension. */
        private void handGameSettings(Team team) {
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("KEY_TEAM_OPEN_TIME", team.gameBegin);
            settings.put("KEY_TEAM_CLOSE_TIME", team.gameEnd);
            settings.put("KEY_TEAM_SLITAIRE_URL", rulesPage);
            ImCloud.get().setTeamExtServer(team.tid, new Gson().toJson(settings));
        }

        long nextId() {
            return nextId++;
        }
    }
}
