// Stand-in for the app's backend server: the mine area's data, in memory.
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the mine routes store besides the users.
 */
public final class MineState {

    // ---- the Mine tab ----

    /**
     * The features the server shows as home tabs of their own (e.g. "整点红包", "我的钱包"; none to start with).
     * The login answers these too; the Mine tab asks for a new login when they differ from the ones stored then.
     */
    public final List<String> menuTabs = new ArrayList<>();
    /** "1" shows the 游戏汇总 row of the Mine tab. */
    public String gameCollectIsShow = "1";
    /** Unread notices and announcements by user id (the notice pages lower it when one is read). */
    public final Map<String, Integer> unreadNotices = new HashMap<>();

    /** Daily sign-in of a user: days in the current streak and the day of the last sign-in (yyyyMMdd). */
    public static final class SignIn {
        public int days;
        public String lastDay = "";
    }

    public final Map<String, SignIn> signIns = new HashMap<>();
    /** Coins for a sign-in: one a day, the 7th day of a streak more. */
    public BigDecimal oneDaySignIn = new BigDecimal("1");
    public BigDecimal sevenDaySignIn = new BigDecimal("5");

    // ---- the timed red packet ----

    /** One timed red packet: opens at sendTime, shared out in parts until none is left. */
    public static final class TimeRed {
        public String sendRecordId = "tr1";
        public long sendTime = System.currentTimeMillis() - 60_000L;
        public BigDecimal total = new BigDecimal("100.00");
        public int parts = 10;
        /** Set when the activity has ended (status 3). */
        public boolean over;
        public String desc = "每天定时发放红包，先到先得，每人限领一次。";
        /** Who took a share, in order: user id and money. */
        public final Map<String, BigDecimal> receivers = new LinkedHashMap<>();
        public final Map<String, Long> receiveTimes = new HashMap<>();
    }

    /** The current timed red packet; null when there is no such activity. */
    public TimeRed timeRed = new TimeRed();

    // ---- settings ----

    /** Do-not-disturb of a user: on or off and its hours (HH:mm). */
    public static final class NoDisturb {
        public boolean open;
        public String start;
        public String end;
    }

    public final Map<String, NoDisturb> noDisturb = new HashMap<>();
    /** The device each user id is bound to (device id), and its description. */
    public final Map<String, String> boundDevices = new HashMap<>();
    public final Map<String, String> boundDeviceInfos = new HashMap<>();

    /** The app's versions, newest first: version, time, log, state ("0" released), updateType ("1" forced). */
    public final List<Map<String, Object>> versions = new ArrayList<>();

    // ---- favorites ----

    /** A favorite: what it is (type 0 text, 2 image, 4 video, 5 card), its content, whose it was, when (s). */
    public static final class Favorite {
        public String id;
        public int type;
        public String content;
        public String source;
        public long create_time;
    }

    public final Map<String, List<Favorite>> favorites = new HashMap<>();
    private int nextFavoriteId = 1;

    // ---- feedback, complaints, help, invite ----

    public final List<Map<String, String>> feedBackTypes = new ArrayList<>();
    public final List<Map<String, String>> feedBacks = new ArrayList<>();
    public final List<Map<String, String>> complaints = new ArrayList<>();
    public final List<Map<String, String>> helps = new ArrayList<>();
    /** How many people each user id has invited, and the coins an invite brings. */
    public final Map<String, Integer> invited = new HashMap<>();
    public BigDecimal inviteReward = new BigDecimal("2");

    MineState() {
        versions.add(version("2.1.1", "2019-08-20", "修复已知问题，提升稳定性", "0", "0"));
        versions.add(version("2.1.0", "2019-07-01", "新增消息气泡、限时红包", "0", "0"));
        feedBackTypes.add(type("1", "功能建议"));
        feedBackTypes.add(type("2", "程序错误"));
        feedBackTypes.add(type("3", "其他"));
        helps.add(help("1", "如何修改昵称？", "<p>进入“我的”-个人信息-昵称，输入新昵称后点击完成。</p>"));
        helps.add(help("2", "如何设置支付密码？", "<p>进入“我的钱包”，按提示设置6位数字支付密码。</p>"));
        helps.add(help("3", "如何开启免打扰？", "<p>进入“设置”-免打扰，打开开关并选择时间段。</p>"));
    }

    /** Keeps a favorite for the user (the chat's collect action stores its messages here). */
    public Favorite addFavorite(BackendState.User user, int type, String content, String source) {
        Favorite favorite = new Favorite();
        favorite.id = String.valueOf(nextFavoriteId++);
        favorite.type = type;
        favorite.content = content;
        favorite.source = source;
        favorite.create_time = System.currentTimeMillis() / 1000L;
        favoritesOf(user).add(0, favorite);
        return favorite;
    }

    /** The server's confirmation of a waiting recharge (only a test's call gives it): the amount is credited. */
    public void confirmRecharge(Subpages.Recharge recharge) {
        BackendState.User user = recharge.user;
        subpages.recharges.remove(recharge);
        user.balance = user.balance.add(recharge.amount);
        subpages.addWalletRecord(user, "recharge", recharge.amount, BigDecimal.ZERO);
        subpages.addMessage(user, "充值到账", "您通过" + recharge.passName + "充值的" + recharge.amount.toPlainString()
                + "金币已到账，当前余额" + user.balance.toPlainString() + "金币。");
        unreadNotices.put(user.userId, subpages.unreadCount(user));
    }

    List<Favorite> favoritesOf(BackendState.User user) {
        List<Favorite> list = favorites.get(user.userId);
        if (list == null) {
            list = new ArrayList<>();
            favorites.put(user.userId, list);
        }
        return list;
    }

    private static Map<String, Object> version(String version, String time, String log, String state, String type) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("version", version);
        map.put("updateTime", time);
        map.put("updateLog", log);
        map.put("state", state);
        map.put("updateType", type);
        map.put("updateAddress", "app-" + version + ".apk");
        return map;
    }

    private static Map<String, String> type(String id, String name) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("typeName", name);
        return map;
    }

    private static Map<String, String> help(String id, String title, String content) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("title", title);
        map.put("content", content);
        return map;
    }

    // ---- the sub-pages: wallet, exchange mall, promotions, tasks, announcements and messages, game records ----

    /** The data of the Mine tab's sub-pages (their routes: MineRoutes.registerMineSubpages). */
    public final Subpages subpages = new Subpages();

    /**
     * What the wallet, the exchange mall, the promotions, the tasks, the announcements and messages and the game
     * records keep. Money is the users' balance (BackendState.User.balance); every movement of it is recorded here,
     * and other areas that move money record it with {@link #addWalletRecord}; the red-packet hall and the team games
     * record their packets with {@link #recordRedPacket} / {@link #addReceiver}, the small games their bets with
     * {@link #recordBet} (the small games are the find area's lottery games), so that the game records show them.
     */
    public static final class Subpages {
        /** Wrong pay passwords allowed before the pay password is refused altogether. */
        public static final int MAX_PAY_PWD_ERRORS = 5;

        /** A movement of a user's money: its kind (a key of walletTypes), in or out, when (ms). */
        public static final class WalletRecord {
            public String userId;
            public String accType;
            public BigDecimal amountIn = BigDecimal.ZERO;
            public BigDecimal amountOut = BigDecimal.ZERO;
            public long time;
        }

        public final List<WalletRecord> walletRecords = new ArrayList<>();

        /** A recharge application waiting for the server's confirmation (no payment is made here). */
        public static final class Recharge {
            public BackendState.User user;
            public String passName;
            public BigDecimal amount;
        }

        public final List<Recharge> recharges = new ArrayList<>();

        /** The kinds of money movement: code and the name shown. */
        public final Map<String, String> walletTypes = new LinkedHashMap<>();
        /** Wrong pay passwords in a row, by user id (a right one clears it). */
        public final Map<String, Integer> payPwdErrors = new HashMap<>();

        public String rechargeMin = "10";
        public final List<String> rechargePresets = new ArrayList<>(Arrays.asList("50", "100", "200", "500", "1000", "2000"));
        public String rechargeDes = "<p>1. 选择充值方式与通道，按页面提示完成转账后提交申请。</p><p>2. 充值申请经服务器确认后到账，可在明细中查看。</p>";
        public String withdrawalMin = "10";
        public final List<String> withdrawalPresets = new ArrayList<>(Arrays.asList("50", "100", "200", "500"));
        public String withdrawalDes = "<p>1. 提现前请先在个人信息中填写真实姓名并设置支付密码。</p><p>2. 提现金额从余额中扣除，到账以收款方为准。</p>";
        /** The ways of payment offered for withdrawals: 0 bank, 1 WeChat, 2 Alipay. */
        public String withdrawalAccountTypes = "0,1,2";
        /** The recharge channels (the app's PayPassage); "{server}" stands for the server's address. */
        public final List<Map<String, Object>> passages = new ArrayList<>();
        public final List<String> banks = new ArrayList<>(Arrays.asList("中国工商银行", "中国建设银行", "中国农业银行", "中国银行",
                "招商银行", "交通银行"));

        /** Goods of the exchange mall (the app's ExchangeMallEntity). */
        public final List<Map<String, Object>> goods = new ArrayList<>();

        /** A mall order: the goods as they were (JSON), the receiver, the state (NEW ... CLOSED). */
        public static final class Order {
            public String id;
            public String userId;
            public String goodsSnapshot;
            public String receiveName;
            public String receivePhone;
            public String receiveAddr;
            public String memo;
            public String status = "NEW";
            public long time;
        }

        public final List<Order> orders = new ArrayList<>();

        /** Promotions (the app's FavourableActivityListEntity) and how often a user may apply ("applyLimit", -1 any). */
        public final List<Map<String, Object>> activities = new ArrayList<>();

        /** A user's application for a promotion: state 0 waiting, 1 accepted, 2 refused. */
        public static final class Application {
            public String id;
            public String userId;
            public String activityId;
            public String title;
            public int state;
            public long time;
        }

        public final List<Application> applications = new ArrayList<>();

        public String taskDesc = "完成任务并提交截图证明，审核通过后金币将发放到您的钱包。";
        /** The tasks (the app's TaskCenterEntity) and how often a user may do each ("maxNum"). */
        public final List<Map<String, Object>> tasks = new ArrayList<>();

        /** A user's proof for a task: status 0 being checked, 1 paid, 2 refused; coin paid when accepted. */
        public static final class TaskSubmission {
            public String id;
            public String taskId;
            public String taskName;
            public String userId;
            public String content;
            public String imgs;
            public String coin;
            public int status;
            public long time;
        }

        public final List<TaskSubmission> taskSubmissions = new ArrayList<>();

        /** An announcement (for everybody) or a message (for one user): read by whom. */
        public static final class Notice {
            public String id;
            public String userId;
            public String title;
            public String content;
            public String imgs = "";
            public long time;
            public final Set<String> readBy = new HashSet<>();
        }

        public final List<Notice> announcements = new ArrayList<>();
        public final List<Notice> messages = new ArrayList<>();

        /** A red packet of a game: in the hall ("room", in a room) or in a group ("group"), sent by a user. */
        public static final class RedPacketRecord {
            public String id;
            public String place;
            public String game;
            public String room;
            public String groupId;
            public String senderId;
            public String senderName;
            public BigDecimal money = BigDecimal.ZERO;
            public int num;
            public long time;
            public final List<Receiver> receivers = new ArrayList<>();
        }

        /** A share of a red packet: who grabbed it, how much, the odds paid, when. */
        public static final class Receiver {
            public String userId;
            public BigDecimal money = BigDecimal.ZERO;
            public String payOdds = "";
            public long time;
        }

        public final List<RedPacketRecord> redPackets = new ArrayList<>();

        /** A bet in a small game: state 已中奖 / 未中奖 / 下注成功. */
        public static final class Bet {
            public String userId;
            public String gameType;
            public String issueId;
            public String betStatus;
            public String itemName;
            public BigDecimal betMoney = BigDecimal.ZERO;
            public String rate = "";
            public BigDecimal winAmount = BigDecimal.ZERO;
            public long time;
        }

        public final List<Bet> bets = new ArrayList<>();

        private int nextId = 1;

        Subpages() {
            walletTypes.put("recharge", "充值");
            walletTypes.put("withdraw", "提现");
            walletTypes.put("exchange", "兑换商城");
            walletTypes.put("redpacket", "红包");
            walletTypes.put("game", "游戏");
            walletTypes.put("reward", "奖励");
            passages.add(passage("1", "微信扫码", "1", 0, "50", "5000", "", "", "", "", "请使用微信扫描二维码付款，付款后填写您的微信账号提交。"));
            passages.add(passage("2", "支付宝扫码", "2", 0, "50", "5000", "", "", "", "", "请使用支付宝扫描二维码付款，付款后填写您的支付宝账号提交。"));
            passages.add(passage("3", "银行卡转账", "0", 1, "100", "50000", "李明", "6222021001123456789", "中国工商银行", "ICBC",
                    "请转账到以上账户，转账后填写转账人姓名提交。"));
            goods.add(goods("1", "定制保温杯", "300", "{server}static/mine/picture.png?c=4FC3F7,{server}static/mine/picture.png?c=81D4FA",
                    "304不锈钢内胆，12小时保温。"));
            goods.add(goods("2", "蓝牙耳机", "800", "{server}static/mine/picture.png?c=9575CD", "无线蓝牙5.0，续航8小时。"));
            goods.add(goods("3", "话费充值卡50元", "520", "{server}static/mine/picture.png?c=FFB74D", "全国通用，兑换后3个工作日内到账。"));
            activities.add(activity("1", "新人首充送好礼", "{server}static/mine/picture.png?c=E57373", 0, "", "", 1));
            activities.add(activity("2", "周末签到加倍", "{server}static/mine/picture.png?c=81C784", 1, "20240101", "20351231", -1));
            tasks.add(task("1", "关注公众号", "关注官方公众号并截图", "10", "<p>搜索并关注官方公众号，截图上传即可。</p>", "", 1));
            tasks.add(task("2", "分享给好友", "将应用分享给三位好友", "20", "<p>分享应用下载链接给三位好友，截图上传。</p>", "", 3));
            addAnnouncement("欢迎使用", "<p>欢迎使用本应用，祝您使用愉快！</p>");
        }

        /** Records a movement of the user's money (the balance itself is changed by the caller). */
        public WalletRecord addWalletRecord(BackendState.User user, String accType, BigDecimal amountIn, BigDecimal amountOut) {
            WalletRecord record = new WalletRecord();
            record.userId = user.userId;
            record.accType = accType;
            record.amountIn = amountIn;
            record.amountOut = amountOut;
            record.time = System.currentTimeMillis();
            walletRecords.add(record);
            return record;
        }

        /** Records a red packet sent in the hall ("room", room = the room) or in a group ("group", groupId). */
        public RedPacketRecord recordRedPacket(String place, String game, String roomOrGroup, BackendState.User sender,
                                               BigDecimal money, int num) {
            RedPacketRecord record = new RedPacketRecord();
            record.id = String.valueOf(nextId++);
            record.place = place;
            record.game = game;
            if ("room".equals(place)) {
                record.room = roomOrGroup;
            } else {
                record.groupId = roomOrGroup;
            }
            record.senderId = sender.userId;
            record.senderName = sender.userName;
            record.money = money;
            record.num = num;
            record.time = System.currentTimeMillis();
            redPackets.add(record);
            return record;
        }

        /** Records a share of a red packet grabbed by the user. */
        public Receiver addReceiver(RedPacketRecord record, BackendState.User user, BigDecimal money, String payOdds) {
            Receiver receiver = new Receiver();
            receiver.userId = user.userId;
            receiver.money = money;
            receiver.payOdds = payOdds;
            receiver.time = System.currentTimeMillis();
            record.receivers.add(receiver);
            return receiver;
        }

        /** Records a bet of the user in a small game (the type of one of FindState.lotteryGames). */
        public Bet recordBet(BackendState.User user, String gameType, String itemName, BigDecimal betMoney, String rate,
                             String betStatus, BigDecimal winAmount) {
            Bet bet = new Bet();
            bet.userId = user.userId;
            bet.gameType = gameType;
            bet.issueId = String.valueOf(nextId++);
            bet.itemName = itemName;
            bet.betMoney = betMoney;
            bet.rate = rate;
            bet.betStatus = betStatus;
            bet.winAmount = winAmount;
            bet.time = System.currentTimeMillis();
            bets.add(bet);
            return bet;
        }

        /** An announcement for everybody. */
        public Notice addAnnouncement(String title, String content) {
            Notice notice = new Notice();
            notice.id = "a" + nextId++;
            notice.title = title;
            notice.content = content;
            notice.time = System.currentTimeMillis();
            announcements.add(0, notice);
            return notice;
        }

        /** A message to one user. */
        public Notice addMessage(BackendState.User user, String title, String content) {
            Notice notice = new Notice();
            notice.id = "m" + nextId++;
            notice.userId = user.userId;
            notice.title = title;
            notice.content = content;
            notice.time = System.currentTimeMillis();
            messages.add(0, notice);
            return notice;
        }

        /** The announcements and messages the user has not read yet. */
        public int unreadCount(BackendState.User user) {
            int count = 0;
            for (Notice notice : announcements) {
                if (!notice.readBy.contains(user.userId)) {
                    count++;
                }
            }
            for (Notice notice : messages) {
                if (user.userId.equals(notice.userId) && !notice.readBy.contains(user.userId)) {
                    count++;
                }
            }
            return count;
        }

        String newId() {
            return String.valueOf(nextId++);
        }

        private static Map<String, Object> passage(String id, String name, String accountType, int mode, String inMin,
                                                   String inMax, String accountName, String accountId, String bankName,
                                                   String bankType, String warmTip) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("passName", name);
            map.put("passIcon", "");
            map.put("accountType", accountType);
            map.put("inMin", inMin);
            map.put("inMax", inMax);
            map.put("rechargeMode", mode);
            map.put("qrCodeUrl", mode == 0 ? "{server}static/mine/picture.png?c=263238" : "");
            map.put("accountName", accountName);
            map.put("accountId", accountId);
            map.put("bankName", bankName);
            map.put("bankType", bankType);
            map.put("warmTip", warmTip);
            return map;
        }

        private static Map<String, Object> goods(String id, String name, String price, String pictures, String info) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("name", name);
            map.put("price", price);
            map.put("picUrlList", pictures);
            map.put("info", info);
            return map;
        }

        private static Map<String, Object> activity(String id, String title, String picture, int timeLimit, String start,
                                                    String end, int applyLimit) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("title", title);
            map.put("masterPic", picture);
            map.put("timeLimit", timeLimit);
            map.put("startTime", start);
            map.put("endTime", end);
            map.put("createTime", "20240101000000");
            map.put("applyLimit", applyLimit);
            return map;
        }

        private static Map<String, Object> task(String id, String name, String summary, String coin, String details,
                                                String url, int maxNum) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("iconRes", "{server}static/mine/picture.png?c=4DB6AC");
            map.put("taskName", name);
            map.put("summary", summary);
            map.put("coin", coin);
            map.put("details", details);
            map.put("url", url);
            map.put("maxNum", maxNum);
            return map;
        }
    }
}
