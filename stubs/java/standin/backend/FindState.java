// Stand-in for the app's backend server: the find area's data (articles, posts, game rooms, lottery), in memory.
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * What the find routes store besides the users, and the plain rules of the games:
 * <ul>
 * <li>a red packet is split at random into its shares when sent; each opener takes the next share;</li>
 * <li>mine (SL) and golden-gun (JQ) packets: a share whose last digit (in fen) is one of the packet's mine digits
 * (or, for a "不" packet, is none of them) hits the mine, and its opener pays the packet's total to the sender
 * (the sender's own share never hits);</li>
 * <li>bullfight (NN) packets: each share's point is its last digit in fen (0 counts as 10), the banker (the
 * sender) holds the point of the packet's total; when the packet is used up or expires, a share with a higher point
 * than the banker's wins its amount again from the sender, any other share pays its amount to the sender;</li>
 * <li>solitaire (JL) packets: when one is used up, the opener of the smallest share sends the next packet of the
 * room's base amount; without the money the chain stops;</li>
 * <li>packets expire after the room's refund time: what is left goes back to the sender;</li>
 * <li>red-packet rain: in each room it rains for {@link #rainLengthMillis} at the start of every
 * {@link #rainCycleMillis}; each user may catch one amount per rain, paid by the platform;</li>
 * <li>lottery: an issue every {@link #issueMillis}, betting closes {@link #closeBeforeDrawMillis} before the draw
 * of three digits; bets are settled once their issue is drawn.</li>
 * </ul>
 */
public final class FindState {
    static final SimpleDateFormat SERVER_TIME = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    // ---- articles ----

    public static final class ArticleType {
        public final String id;
        public final String typeName;

        ArticleType(String id, String typeName) {
            this.id = id;
            this.typeName = typeName;
        }
    }

    public static final class Article {
        public String id;
        public String typeId;
        public String title;
        public String summary;
        public String author;
        /** Picture addresses, comma separated. */
        public String imgs = "";
        public String body;
        public String createTime;
        public int isTop;
        /** The users who opened it. */
        public final Set<String> readers = new LinkedHashSet<>();
    }

    public final List<ArticleType> articleTypes = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();

    // ---- friend circle and square ----

    public static final class Reply {
        public String id;
        public String userId;
        public String info;
    }

    public static final class Post {
        public String id;
        public String userId;
        public String info;
        public final List<String> imgs = new ArrayList<>();
        public String createTime;
        public boolean toFriends;
        public boolean toSquare;
        /** The users who like it, in order. */
        public final List<String> likes = new ArrayList<>();
        public final List<Reply> replies = new ArrayList<>();
    }

    /** Newest first. */
    public final List<Post> posts = new ArrayList<>();
    private int nextPostId = 1;
    private int nextReplyId = 1;

    // ---- game hall ----

    public static final class GameType {
        public final int id;
        public final String name;
        /** SZ (lottery), SL (mine), NN (bullfight), JL (solitaire), JQ (golden gun) */
        public final String type;

        GameType(int id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    public static final class Room {
        public int id;
        public int typeId;
        public String type;
        public String name;
        public String desc;
        /** The red packets of the room. */
        public int redMin = 10;
        public int redMax = 500;
        /** Minutes before what is left of a packet goes back to its sender. */
        public int redInvalid = 5;
        /** The shares of a bullfight or solitaire packet. */
        public int sendPackNum = 5;
    }

    public final List<GameType> gameTypes = new ArrayList<>();
    public final List<Room> rooms = new ArrayList<>();
    /** The banner pictures of the game hall (names of pictures this server draws). */
    public final List<String> banners = new ArrayList<>();

    // ---- game red packets ----

    public static final class Claim {
        public String userId;
        public BigDecimal amount;
        public long time;
        public boolean hitMine;
    }

    public static final class GamePacket {
        public int id;
        public int roomId;
        public String type;
        public String senderId;
        public BigDecimal money;
        public int num;
        /** Mine digits, comma separated ("" for bullfight and solitaire). */
        public String mines = "";
        /** "1" = a multi-mine packet that pays on a miss (不). */
        public String ratioFlag = "";
        public long createdAt;
        public long expiresAt;
        public final List<BigDecimal> shares = new ArrayList<>();
        public final List<Claim> claims = new ArrayList<>();
        /** 0 = open, 1 = used up, 2 = expired. */
        public int state;
        /** Bullfight: the banker's wins and losses once settled. */
        public int bankerWins;
        public int bankerLosses;
        public boolean settled;
        /** Solitaire: "1" when the chain went on from this packet, "0" when it stopped. */
        public String isContinue = "";
        /** The packet as the game records keep it. */
        public MineState.Subpages.RedPacketRecord record;
    }

    /** Oldest first. */
    public final List<GamePacket> packets = new ArrayList<>();
    private int nextPacketId = 1;

    // ---- red-packet rain ----

    public long rainCycleMillis = 10 * 60 * 1000L;
    public long rainLengthMillis = 3 * 60 * 1000L;
    /** Rain id -> the users who caught it. */
    public final Map<String, Set<String>> rainCatches = new HashMap<>();

    // ---- lottery ----

    public static final class LotteryGame {
        public final String type;
        public final String name;
        public final String desc;

        LotteryGame(String type, String name, String desc) {
            this.type = type;
            this.name = name;
            this.desc = desc;
        }
    }

    /** An item to bet on: its play type and odds. */
    public static final class BetItem {
        public final String proType;
        public final String proTypeName;
        public final String itemId;
        public final String name;
        public final BigDecimal rate;

        BetItem(String proType, String proTypeName, String itemId, String name, String rate) {
            this.proType = proType;
            this.proTypeName = proTypeName;
            this.itemId = itemId;
            this.name = name;
            this.rate = new BigDecimal(rate);
        }
    }

    public static final class Bet {
        public String userId;
        public String gameType;
        public String issueId;
        public BetItem item;
        public BigDecimal stake;
        public long time;
        public boolean settled;
        public BigDecimal win = BigDecimal.ZERO;
        public long drawAt;
        /** The bet as the game records keep it. */
        public MineState.Subpages.Bet record;
    }

    public long issueMillis = 5 * 60 * 1000L;
    public long closeBeforeDrawMillis = 30 * 1000L;
    public final List<LotteryGame> lotteryGames = new ArrayList<>();
    public final List<BetItem> betItems = new ArrayList<>();
    public final List<String> moneyList = new ArrayList<>();
    /** Newest first. */
    public final List<Bet> bets = new ArrayList<>();

    // ---- game help ----

    public static final class HelpEntry {
        public final int typeId;
        public final String title;
        public final String body;

        HelpEntry(int typeId, String title, String body) {
            this.typeId = typeId;
            this.title = title;
            this.body = body;
        }
    }

    public final Map<Integer, String> helpTypes = new LinkedHashMap<>();
    public final List<HelpEntry> helpEntries = new ArrayList<>();

    FindState() {
        articleTypes.add(new ArticleType("1", "推荐"));
        articleTypes.add(new ArticleType("2", "资讯"));
        addArticle("101", "1", "红包游戏新玩法上线", "扫雷、牛牛、接龙三种玩法，进入游戏大厅即可体验。", 1);
        addArticle("102", "1", "如何邀请好友", "在我的-邀请好友中分享你的二维码，好友注册后即可成为好友。", 0);
        addArticle("103", "2", "朋友圈上线啦", "在发现-朋友圈中记录生活，与好友互动。", 0);

        gameTypes.add(new GameType(1, "幸运28", "SZ"));
        gameTypes.add(new GameType(2, "扫雷", "SL"));
        gameTypes.add(new GameType(3, "牛牛", "NN"));
        gameTypes.add(new GameType(4, "接龙", "JL"));
        gameTypes.add(new GameType(5, "金枪", "JQ"));
        for (GameType type : gameTypes) {
            if (!"SZ".equals(type.type)) {
                addRoom(type, 1);
                addRoom(type, 2);
            }
        }
        banners.add("banner1");
        banners.add("banner2");

        lotteryGames.add(new LotteryGame("PC28", "幸运28", "每期开出三个0-9的数字，三数之和为结果：14及以上为大，13及以下为小；"
                + "和为单数为单，双数为双；22及以上为极大，5及以下为极小。"));
        lotteryGames.add(new LotteryGame("JND28", "加拿大28", "玩法同幸运28，开奖号码独立产生。"));
        betItems.add(new BetItem("1", "大小单双", "1", "大", "1.98"));
        betItems.add(new BetItem("1", "大小单双", "2", "小", "1.98"));
        betItems.add(new BetItem("1", "大小单双", "3", "单", "1.98"));
        betItems.add(new BetItem("1", "大小单双", "4", "双", "1.98"));
        betItems.add(new BetItem("2", "极值", "5", "极大", "10"));
        betItems.add(new BetItem("2", "极值", "6", "极小", "10"));
        moneyList.add("10");
        moneyList.add("50");
        moneyList.add("100");
        moneyList.add("500");
        moneyList.add("1000");

        helpTypes.put(1, "扫雷玩法");
        helpTypes.put(2, "牛牛玩法");
        helpTypes.put(3, "接龙玩法");
        helpTypes.put(4, "红包雨");
        helpEntries.add(new HelpEntry(1, "什么是雷号", "发红包时选定的数字；领到的金额最后一位（分）与雷号相同即为中雷。"));
        helpEntries.add(new HelpEntry(1, "中雷怎么办", "中雷的玩家向发包人赔付红包总额。"));
        helpEntries.add(new HelpEntry(2, "点数怎么算", "领到金额的最后一位（分）即为点数，0为牛牛（10点）。"));
        helpEntries.add(new HelpEntry(2, "输赢怎么算", "庄家为发包人，点数取红包总额的最后一位；闲家点数大于庄家赢取同等金额，否则赔付所领金额。"));
        helpEntries.add(new HelpEntry(3, "接龙规则", "红包领完后，领到最少金额的玩家自动发出下一个红包；余额不足则接龙结束。"));
        helpEntries.add(new HelpEntry(4, "红包雨", "每个房间每10分钟下一次红包雨，持续3分钟，每人每次可抢一个。"));
    }

    private void addArticle(String id, String typeId, String title, String body, int isTop) {
        Article article = new Article();
        article.id = id;
        article.typeId = typeId;
        article.title = title;
        article.summary = body;
        article.body = body;
        article.author = "平台";
        article.isTop = isTop;
        article.createTime = time(System.currentTimeMillis());
        articles.add(article);
    }

    private void addRoom(GameType type, int number) {
        Room room = new Room();
        room.id = type.id * 100 + number;
        room.typeId = type.id;
        room.type = type.type;
        room.name = type.name + number + "号房";
        room.desc = room.redMin + "-" + room.redMax + "金币";
        rooms.add(room);
    }

    static String time(long millis) {
        synchronized (SERVER_TIME) {
            return SERVER_TIME.format(new Date(millis));
        }
    }

    // ---- articles and posts ----

    public Article article(String id) {
        for (Article article : articles) {
            if (article.id.equals(id)) {
                return article;
            }
        }
        return null;
    }

    public Post addPost(String userId, String info, List<String> imgs, boolean toFriends, boolean toSquare) {
        Post post = new Post();
        post.id = String.valueOf(nextPostId++);
        post.userId = userId;
        post.info = info;
        post.imgs.addAll(imgs);
        post.createTime = time(System.currentTimeMillis());
        post.toFriends = toFriends;
        post.toSquare = toSquare;
        posts.add(0, post);
        return post;
    }

    public Post post(String id) {
        for (Post post : posts) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        return null;
    }

    public Reply addReply(Post post, String userId, String info) {
        Reply reply = new Reply();
        reply.id = String.valueOf(nextReplyId++);
        reply.userId = userId;
        reply.info = info;
        post.replies.add(reply);
        return reply;
    }

    /** The post that holds the reply, or null. */
    public Post postOfReply(String replyId) {
        for (Post post : posts) {
            for (Reply reply : post.replies) {
                if (reply.id.equals(replyId)) {
                    return post;
                }
            }
        }
        return null;
    }

    // ---- rooms and packets ----

    public Room room(int id) {
        for (Room room : rooms) {
            if (room.id == id) {
                return room;
            }
        }
        return null;
    }

    /** A new packet of the room; the sender's money is already taken. */
    public GamePacket addPacket(Room room, String senderId, BigDecimal money, int num, String mines, String ratioFlag) {
        GamePacket packet = new GamePacket();
        packet.id = nextPacketId++;
        packet.roomId = room.id;
        packet.type = room.type;
        packet.senderId = senderId;
        packet.money = money;
        packet.num = num;
        packet.mines = mines;
        packet.ratioFlag = ratioFlag;
        packet.createdAt = System.currentTimeMillis();
        packet.expiresAt = packet.createdAt + room.redInvalid * 60 * 1000L;
        packet.shares.addAll(split(money, num, new Random(packet.id * 7919L + room.id)));
        packets.add(packet);
        return packet;
    }

    public GamePacket packet(int id) {
        for (GamePacket packet : packets) {
            if (packet.id == id) {
                return packet;
            }
        }
        return null;
    }

    public Claim claimOf(GamePacket packet, String userId) {
        for (Claim claim : packet.claims) {
            if (claim.userId.equals(userId)) {
                return claim;
            }
        }
        return null;
    }

    /** Splits money into num shares of at least 0.01 each, at random. */
    static List<BigDecimal> split(BigDecimal money, int num, Random random) {
        List<BigDecimal> shares = new ArrayList<>();
        long left = money.movePointRight(2).longValue();
        for (int i = num; i > 1; i--) {
            long max = left - (i - 1);
            long mean2 = left * 2 / i;
            long cents = Math.max(1, Math.min(max, 1 + (long) (random.nextDouble() * Math.max(1, mean2 - 1))));
            shares.add(BigDecimal.valueOf(cents, 2));
            left -= cents;
        }
        shares.add(BigDecimal.valueOf(left, 2));
        return shares;
    }

    /** Whether a share of a mine / golden-gun packet hits its mines. */
    static boolean hitsMine(GamePacket packet, BigDecimal share) {
        if (!"SL".equals(packet.type) && !"JQ".equals(packet.type) || packet.mines.isEmpty()) {
            return false;
        }
        boolean inMines = false;
        for (String mine : packet.mines.split(",")) {
            if (mine.trim().equals(String.valueOf(DialogState.point(share)))) {
                inMines = true;
            }
        }
        return "1".equals(packet.ratioFlag) != inMines;
    }

    static BigDecimal money(String text) {
        return new BigDecimal(text).setScale(2, RoundingMode.DOWN);
    }

    // ---- lottery ----

    public LotteryGame lotteryGame(String type) {
        for (LotteryGame game : lotteryGames) {
            if (game.type.equals(type)) {
                return game;
            }
        }
        return lotteryGames.get(0);
    }

    public BetItem betItem(String proType, String itemId) {
        for (BetItem item : betItems) {
            if (item.proType.equals(proType) && item.itemId.equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /** The start of the issue running at the given time. */
    long issueStart(long millis) {
        return millis - Math.floorMod(millis, issueMillis);
    }

    /** An issue's id: its day and its number in the day, e.g. 20240101083. */
    String issueId(long issueStart) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(issueStart);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        long number = (issueStart - day.getTimeInMillis()) / issueMillis + 1;
        return time(issueStart).substring(0, 8) + String.format(Locale.US, "%03d", number);
    }

    /** The three digits drawn for the game's issue. */
    int[] draw(String gameType, String issueId) {
        Random random = new Random((gameType + issueId).hashCode());
        return new int[]{random.nextInt(10), random.nextInt(10), random.nextInt(10)};
    }

    static int sum(int[] digits) {
        return digits[0] + digits[1] + digits[2];
    }

    /** The description of a drawn sum, e.g. "大,单". */
    static String describe(int sum) {
        return (sum >= 14 ? "大" : "小") + "," + (sum % 2 == 1 ? "单" : "双");
    }

    static boolean wins(BetItem item, int sum) {
        switch (item.name) {
            case "大":
                return sum >= 14;
            case "小":
                return sum <= 13;
            case "单":
                return sum % 2 == 1;
            case "双":
                return sum % 2 == 0;
            case "极大":
                return sum >= 22;
            case "极小":
                return sum <= 5;
            default:
                return false;
        }
    }
}
