// Stand-in for the app's backend server: the chat area's endpoints.
package standin.backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import standin.im.ImCloud;

import static standin.backend.BackendServer.notLoggedIn;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(BackendServer server) {
        registerChat(server);
        registerRedPackets(server);
    }

    // ---- red packets and the team red-packet games ----

    /**
     * Brings the red packets up to date (a packet all taken is done, one whose time is up gives back what is left,
     * a bullfight round is settled and a solitaire chain goes on). The red-packet routes do it first; the route that
     * opens a packet (dialog/openRedPacket) should do it before and after it hands out a share.
     */
    static void settleRedPackets(BackendState state) {
        state.chat.redPackets.settle(state);
    }

    /**
     * The first packet of a solitaire (接龙) chain in the team, of the starter's money (the settings' amount and
     * count), announced in the team; null when the starter's balance is short.
     */
    static ChatState.RedPackets.Packet startSolitaire(BackendState state, BackendState.User starter, String tid) {
        ChatState.RedPackets games = state.chat.redPackets;
        return games.sendSolitaire(state, starter, tid, games.solitaireAmount, games.solitaireCount);
    }

    static void registerRedPackets(final BackendServer server) {
        final BackendState state = server.state;
        final ChatState.RedPackets games = state.chat.redPackets;

        // a red packet to an account (one share) or a team (num shares, equal or random), paid with the pay password
        server.route("chat/sendRedPacket", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            boolean team = "1".equals(request.param("receiveType"));
            String receiveId = request.param("receiveId");
            if (receiveId.isEmpty() || !team && state.userById(receiveId) == null) {
                return BackendServer.fail(1, "红包接收方不存在");
            }
            BigDecimal total = amount(request.param("money"));
            if (total == null || total.signum() <= 0) {
                return BackendServer.fail(1, "请输入金额");
            }
            int num = team ? request.intParam("num", 0) : 1;
            if (num < 1) {
                return BackendServer.fail(1, "请输入红包个数");
            }
            if (total.movePointRight(2).longValue() < num) {
                return BackendServer.fail(1, "单个红包金额不能少于0.01");
            }
            Map<String, Object> refused = MineRoutes.checkPayPwd(state.mine.subpages, user, request.param("payPwd"));
            if (refused != null) {
                return refused;
            }
            if (user.balance.compareTo(total) < 0) {
                return BackendServer.fail(3, "余额不足");
            }
            ChatState.RedPackets.Packet packet = games.add(state, user, team ? "TEAM" : "P2P",
                    team ? receiveId : state.userById(receiveId).thirdAccId, total, num, "",
                    "0".equals(request.param("sendType")) ? 0 : 1, ChatState.RedPackets.PLAIN_LIFETIME);
            packet.title = request.param("title");
            return BackendServer.ok(redPacketInfo(state, packet));
        });

        server.route("chat/redPacketInfo", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            ChatState.RedPackets.Packet packet = games.packets.get(request.param("rpId"));
            return packet == null ? BackendServer.fail(1, "红包不存在") : BackendServer.ok(redPacketInfo(state, packet));
        });

        // the plain packets the caller received / sent: the total and the list, newest first
        server.route("chat/redPacketInHead", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            BigDecimal sum = BigDecimal.ZERO;
            int num = 0;
            for (ChatState.RedPackets.Packet packet : games.packets.values()) {
                BigDecimal share = packet.share.openers.get(user.userId);
                if (!packet.isGame() && share != null) {
                    sum = sum.add(share);
                    num++;
                }
            }
            return BackendServer.ok(head(user, sum, num));
        });
        server.route("chat/redPacketInList", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ChatState.RedPackets.Packet packet : newestFirst(games)) {
                BigDecimal share = packet.share.openers.get(user.userId);
                if (packet.isGame() || share == null) {
                    continue;
                }
                BackendState.User sender = state.userById(packet.share.senderId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", packet.share.id);
                row.put("userId", packet.share.senderId);
                row.put("userName", sender != null ? sender.userName : "");
                row.put("userPic", sender != null ? sender.userPic : "");
                row.put("receiveTime", ChatState.RedPackets.time(packet.openTimes.get(user.userId)));
                row.put("money", ChatState.RedPackets.money(share));
                row.put("sendType", String.valueOf(packet.sendType));
                rows.add(row);
            }
            return BackendServer.ok(page(rows, request));
        });
        server.route("chat/redPacketOutHead", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            BigDecimal sum = BigDecimal.ZERO;
            int num = 0;
            for (ChatState.RedPackets.Packet packet : games.packets.values()) {
                if (!packet.isGame() && packet.share.senderId.equals(user.userId)) {
                    sum = sum.add(packet.share.total);
                    num++;
                }
            }
            return BackendServer.ok(head(user, sum, num));
        });
        server.route("chat/redPacketOutList", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ChatState.RedPackets.Packet packet : newestFirst(games)) {
                if (packet.isGame() || !packet.share.senderId.equals(user.userId)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", packet.share.id);
                row.put("sendType", String.valueOf(packet.sendType));
                row.put("sendTime", ChatState.RedPackets.time(packet.sendTime));
                row.put("money", ChatState.RedPackets.money(packet.share.total));
                row.put("receiveNum", packet.share.openers.size());
                row.put("num", packet.share.count);
                rows.add(row);
            }
            return BackendServer.ok(page(rows, request));
        });

        // a team's game settings
        server.route("chat/teamGameConfig", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            if (request.param("tid").isEmpty()) {
                return BackendServer.fail(1, "群不存在");
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("groupRedMin", games.groupRedMin);
            config.put("groupRedMax", games.groupRedMax);
            config.put("groupRedInvalid", games.groupRedInvalid);
            config.put("groupGameRuleImage", server.url() + "static/team_game_rule.html");
            config.put("groupGamePackAmount", String.valueOf(games.nnPackCount));
            List<Map<String, Object>> single = new ArrayList<>();
            for (String count : games.singleCounts) {
                single.add(Collections.<String, Object>singletonMap("sendThunderPackNum", count));
            }
            config.put("packSingleList", single);
            List<Map<String, Object>> many = new ArrayList<>();
            for (Map.Entry<String, Integer> layer : games.manyLayers.entrySet()) {
                Map<String, Object> pack = new LinkedHashMap<>();
                pack.put("sendThunderPackNum", layer.getKey());
                pack.put("monolayer", layer.getValue());
                List<Map<String, Object>> thunders = new ArrayList<>();
                for (String thunder : games.manyThunders.get(layer.getKey())) {
                    Map<String, Object> allowed = new LinkedHashMap<>();
                    allowed.put("thunderNum", Integer.parseInt(thunder.split("/")[0]));
                    allowed.put("rateType", Integer.parseInt(thunder.split("/")[1]));
                    thunders.add(allowed);
                }
                pack.put("thenderList", thunders);
                many.add(pack);
            }
            config.put("packManyList", many);
            return BackendServer.ok(config);
        });
        state.chat.teams.rulesPage = server.url() + "static/team_game_rule.html";
        server.route("static/team_game_rule.html", request -> new BackendServer.Raw("text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>游戏规则</title></head><body><h3>游戏规则</h3>"
                        + "<p>扫雷/禁抢：抢到的金额尾数（分）是雷号之一即中雷，中雷者赔付发包者红包总额。</p>"
                        + "<p>牛牛：第一个抢到的人坐庄，其余玩家的牛数（金额尾数，0为牛牛）大于庄家者赢得本人抢到的金额，否则输给庄家。</p>"
                        + "<p>接龙：红包抢完后，抢到最少者发下一个同样的红包；余额不足或超时则接龙结束。</p>"
                        + "<p>未领完的红包在" + games.groupRedInvalid + "分钟后退还发包者。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));

        // a game packet in a team: mine clearance (single or multi mine) or bullfight, from the caller's balance
        server.route("chat/sendTeamGamePack", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            String tid = request.param("tid");
            if (tid.isEmpty()) {
                return BackendServer.fail(1, "群不存在");
            }
            String title = request.param("title");
            boolean bullfight = "牛牛红包".equals(title);
            BigDecimal total = amount(request.param("money"));
            if (total == null || total.compareTo(BigDecimal.valueOf(games.groupRedMin)) < 0
                    || total.compareTo(BigDecimal.valueOf(games.groupRedMax)) > 0) {
                return BackendServer.fail(1, "红包总金额请在设定的红包范围内");
            }
            String packCount = request.param("packCount");
            String mines = request.param("mines");
            String rateType = request.param("rateType").isEmpty() ? "0" : request.param("rateType");
            if (bullfight) {
                if (!String.valueOf(games.nnPackCount).equals(packCount)) {
                    return BackendServer.fail(1, "红包个数须为" + games.nnPackCount + "个");
                }
                mines = "";
            } else {
                String refusal = checkMines(games, "多雷红包".equals(title), packCount, mines, rateType);
                if (refusal != null) {
                    return BackendServer.fail(1, refusal);
                }
            }
            if (user.balance.compareTo(total) < 0) {
                return BackendServer.fail(3, "余额不足");
            }
            ChatState.RedPackets.Packet packet = games.add(state, user, bullfight ? "NN" : "SL", tid, total,
                    Integer.parseInt(packCount), mines, 1, games.groupRedInvalid * 60 * 1000L);
            packet.title = title;
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("id", packet.share.id);
            sent.put("money", ChatState.RedPackets.money(total));
            sent.put("mine", mines);
            return BackendServer.ok(sent);
        });

        // a game packet's result, as the caller sees it
        server.route("chat/teamGamePackDetail", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            ChatState.RedPackets.Packet packet = games.packets.get(request.param("rpId"));
            if (packet == null || !packet.isGame()) {
                return BackendServer.fail(1, "红包不存在");
            }
            return BackendServer.ok(gameDetail(state, packet, user));
        });

        // the caller's game totals in a team over a time range (ms)
        server.route("chat/teamRedPackTotal", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            long start = millis(request.param("startTime"), 0);
            long end = millis(request.param("endTime"), Long.MAX_VALUE);
            BigDecimal sent = BigDecimal.ZERO;
            BigDecimal grabbed = BigDecimal.ZERO;
            BigDecimal paid = BigDecimal.ZERO;
            for (ChatState.RedPackets.Packet packet : teamGames(games, request.param("tid"))) {
                if (packet.share.senderId.equals(user.userId) && packet.sendTime >= start && packet.sendTime <= end) {
                    sent = sent.add(packet.share.total);
                }
                Long opened = packet.openTimes.get(user.userId);
                if (opened != null && opened >= start && opened <= end) {
                    grabbed = grabbed.add(packet.share.openers.get(user.userId));
                    paid = paid.add(paidBy(packet, user.userId));
                }
            }
            Map<String, Object> total = new LinkedHashMap<>();
            total.put("sendMoneySum", ChatState.RedPackets.money(sent));
            total.put("recevieMoneySum", ChatState.RedPackets.money(grabbed));
            total.put("payMoney", ChatState.RedPackets.money(paid));
            total.put("avoidDeathMoney", ChatState.RedPackets.money(BigDecimal.ZERO));
            return BackendServer.ok(total);
        });

        // the game packets sent in a team (keyword: part of the sender's phone, id or name), newest first
        server.route("chat/teamSendRecords", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            long start = millis(request.param("startTime"), 0);
            long end = millis(request.param("endTime"), Long.MAX_VALUE);
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            List<ChatState.RedPackets.Packet> sent = teamGames(games, request.param("tid"));
            Collections.reverse(sent);
            for (ChatState.RedPackets.Packet packet : sent) {
                BackendState.User sender = state.userById(packet.share.senderId);
                if (packet.sendTime < start || packet.sendTime > end || !matches(sender, request.param("keyword"))) {
                    continue;
                }
                sum = sum.add(packet.share.total);
                rows.add(record(packet, sender, packet.share.total, packet.sendTime));
            }
            return BackendServer.ok(records(rows, sum, request));
        });

        // the shares grabbed in a team's game packets (keyword: part of the grabber's phone, id or name), newest first
        server.route("chat/teamGetRecords", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            long start = millis(request.param("startTime"), 0);
            long end = millis(request.param("endTime"), Long.MAX_VALUE);
            List<Object[]> grabs = new ArrayList<>();
            for (ChatState.RedPackets.Packet packet : teamGames(games, request.param("tid"))) {
                for (Map.Entry<String, Long> opened : packet.openTimes.entrySet()) {
                    grabs.add(new Object[]{packet, opened.getKey(), opened.getValue()});
                }
            }
            Collections.sort(grabs, (a, b) -> Long.compare((Long) b[2], (Long) a[2]));
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (Object[] grab : grabs) {
                ChatState.RedPackets.Packet packet = (ChatState.RedPackets.Packet) grab[0];
                BackendState.User grabber = state.userById((String) grab[1]);
                long time = (Long) grab[2];
                if (time < start || time > end || !matches(grabber, request.param("keyword"))) {
                    continue;
                }
                BigDecimal share = packet.share.openers.get((String) grab[1]);
                sum = sum.add(share);
                rows.add(record(packet, grabber, share, time));
            }
            return BackendServer.ok(records(rows, sum, request));
        });

        // who took a game packet's shares and what they paid
        server.route("chat/teamRecordDetail", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            settleRedPackets(state);
            ChatState.RedPackets.Packet packet = games.packets.get(request.param("rpId"));
            if (packet == null) {
                return BackendServer.fail(1, "红包不存在");
            }
            List<Map<String, Object>> receivers = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> opened : packet.share.openers.entrySet()) {
                BackendState.User opener = state.userById(opened.getKey());
                Map<String, Object> receiver = new LinkedHashMap<>();
                receiver.put("receiveId", opener != null ? opener.phone : opened.getKey());
                receiver.put("money", ChatState.RedPackets.money(opened.getValue()));
                receiver.put("receiveType", 0);
                receiver.put("payOdds", ChatState.RedPackets.money(paidBy(packet, opened.getKey())));
                receiver.put("receiveTime", ChatState.RedPackets.time(packet.openTimes.get(opened.getKey())));
                receivers.add(receiver);
            }
            return BackendServer.ok(receivers);
        });
    }

    /** A packet as the app's RedPacketInfo reads it (ids are IM accounts; receiveType 1 for a team). */
    private static Map<String, Object> redPacketInfo(BackendState state, ChatState.RedPackets.Packet packet) {
        BackendState.User sender = state.userById(packet.share.senderId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", packet.share.id);
        info.put("sendId", sender != null ? sender.thirdAccId : "");
        info.put("title", packet.title);
        info.put("money", packet.share.total);
        info.put("num", packet.share.count);
        info.put("receiveNum", packet.share.openers.size());
        info.put("receiveType", "P2P".equals(packet.kind) ? 0 : 1);
        info.put("receiveId", packet.targetId);
        info.put("state", packet.state);
        info.put("sendType", packet.sendType);
        info.put("sendTime", ChatState.RedPackets.time(packet.sendTime));
        info.put("overTime", packet.overTime == 0 ? "" : ChatState.RedPackets.time(packet.overTime));
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> opened : packet.share.openers.entrySet()) {
            BackendState.User opener = state.userById(opened.getKey());
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("receiveId", opener != null ? opener.thirdAccId : opened.getKey());
            record.put("money", opened.getValue());
            record.put("receiveTime", ChatState.RedPackets.time(packet.openTimes.get(opened.getKey())));
            records.add(record);
        }
        info.put("yxRedPackReceiveRecordList", records);
        return info;
    }

    /** A game packet's result page: the packet, the caller's share and each share taken. */
    private static Map<String, Object> gameDetail(BackendState state, ChatState.RedPackets.Packet packet,
                                                  BackendState.User caller) {
        BackendState.User sender = state.userById(packet.share.senderId);
        boolean nn = "NN".equals(packet.kind);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("uerId", packet.share.senderId);
        detail.put("sendUserName", sender != null ? sender.userName : "");
        detail.put("userPic", sender != null ? sender.userPic : "");
        detail.put("money", ChatState.RedPackets.money(packet.share.total));
        detail.put("num", packet.share.count);
        detail.put("receivNum", packet.share.openers.size());
        detail.put("mine", packet.share.mines);
        detail.put("state", packet.state);
        BigDecimal mine = packet.share.openers.get(caller.userId);
        detail.put("currentUserMoney", mine == null ? "" : ChatState.RedPackets.money(mine));
        detail.put("currentUserWelfareMoneyState", 0);
        detail.put("currentUserWelfareMoney", "0.00");
        detail.put("isContinue", packet.isContinue);
        detail.put("redInvalid", packet.state == 0 ? packet.deadline : 0L);
        detail.put("nowDate", packet.state == 0 ? System.currentTimeMillis() : 0L);
        detail.put("sendFaiNum", nn && packet.bankerId != null ? String.valueOf(packet.bankerLost) : "");
        detail.put("sendWinNum", nn && packet.bankerId != null ? String.valueOf(packet.bankerWon) : "");
        BigDecimal largest = null;
        BigDecimal smallest = null;
        for (BigDecimal share : packet.share.openers.values()) {
            largest = largest == null || share.compareTo(largest) > 0 ? share : largest;
            smallest = smallest == null || share.compareTo(smallest) < 0 ? share : smallest;
        }
        boolean done = packet.state != 0 && packet.share.openers.size() > 1;
        List<Map<String, Object>> receivers = new ArrayList<>();
        int index = 0;
        for (Map.Entry<String, BigDecimal> opened : packet.share.openers.entrySet()) {
            BackendState.User opener = state.userById(opened.getKey());
            BigDecimal share = opened.getValue();
            Map<String, Object> receiver = new LinkedHashMap<>();
            receiver.put("recUserName", opener != null ? opener.userName : opened.getKey());
            receiver.put("userPic", opener != null ? opener.userPic : "");
            receiver.put("recMoney", ChatState.RedPackets.money(share));
            receiver.put("receiveTime", ChatState.RedPackets.time(packet.openTimes.get(opened.getKey())));
            receiver.put("packState", DialogState.hitsMine(packet.share, share) ? 1 : 0);
            receiver.put("welfareNumState", 0);
            receiver.put("maxOrMin", !done ? 0 : share.compareTo(largest) == 0 ? 2 : share.compareTo(smallest) == 0 ? 1 : 0);
            receiver.put("banker", nn && index == 0 ? 1 : 0);
            receiver.put("NNnum", nn ? String.valueOf(ChatState.RedPackets.niu(share)) : "");
            receivers.add(receiver);
            index++;
        }
        detail.put("receivList", receivers);
        return detail;
    }

    /** What a user paid in a game packet: the total for a mine hit, a lost bullfight stake. */
    private static BigDecimal paidBy(ChatState.RedPackets.Packet packet, String userId) {
        BigDecimal share = packet.share.openers.get(userId);
        if (share != null && DialogState.hitsMine(packet.share, share)) {
            return packet.share.total;
        }
        BigDecimal paid = packet.paid.get(userId);
        return paid == null ? BigDecimal.ZERO : paid;
    }

    /** The game packets of a team, in the order sent. */
    private static List<ChatState.RedPackets.Packet> teamGames(ChatState.RedPackets games, String tid) {
        List<ChatState.RedPackets.Packet> found = new ArrayList<>();
        for (ChatState.RedPackets.Packet packet : games.packets.values()) {
            if (packet.isGame() && packet.targetId.equals(tid)) {
                found.add(packet);
            }
        }
        return found;
    }

    private static List<ChatState.RedPackets.Packet> newestFirst(ChatState.RedPackets games) {
        List<ChatState.RedPackets.Packet> all = new ArrayList<>(games.packets.values());
        Collections.reverse(all);
        return all;
    }

    private static Map<String, Object> record(ChatState.RedPackets.Packet packet, BackendState.User who,
                                              BigDecimal money, long time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", packet.share.id);
        row.put("redPackId", packet.share.id);
        row.put("sendName", who != null ? who.userName : "");
        row.put("sendId", who != null ? who.phone : "");
        row.put("money", ChatState.RedPackets.money(money));
        row.put("num", packet.share.count);
        row.put("sendTime", ChatState.RedPackets.time(time));
        row.put("state", packet.state);
        return row;
    }

    /** A page of records (startRow, pageSize) with the money of all of them and their count. */
    private static Map<String, Object> records(List<Map<String, Object>> rows, BigDecimal sum,
                                               BackendServer.Request request) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("moneySum", ChatState.RedPackets.money(sum));
        page.put("totalCount", rows.size());
        page.put("groupGameRedPackSendRecords", page(rows, request).get("list"));
        return page;
    }

    /** A page (startRow, pageSize; all rows from startRow on when pageSize is not above 0). */
    private static Map<String, Object> page(List<Map<String, Object>> rows, BackendServer.Request request) {
        int size = request.intParam("pageSize", 0);
        return BackendServer.page(rows, request.intParam("startRow", 0), size > 0 ? size : rows.size());
    }

    private static Map<String, Object> head(BackendState.User user, BigDecimal sum, int num) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("userName", user.userName);
        head.put("userPic", user.userPic);
        head.put("money", ChatState.RedPackets.money(sum));
        head.put("num", String.valueOf(num));
        return head;
    }

    private static boolean matches(BackendState.User user, String keyword) {
        return keyword.isEmpty() || user != null
                && (user.phone.contains(keyword) || user.userId.contains(keyword) || user.userName.contains(keyword));
    }

    /**
     * Why the mines of a mine-clearance packet are refused, or null: a single-mine packet has one digit and a
     * count of the single list; a multi-mine one has a count of the multi list and as many digits as one of the
     * mine counts it allows with its rate type ("1": the "不" kind, offered only where the count allows it).
     */
    private static String checkMines(ChatState.RedPackets games, boolean many, String packCount, String mines,
                                     String rateType) {
        if (mines.isEmpty()) {
            return "请选择雷号";
        }
        String[] digits = mines.split(",");
        for (String digit : digits) {
            if (!digit.trim().matches("[0-9]")) {
                return "雷号须为0-9";
            }
        }
        if (!many) {
            if (!games.singleCounts.contains(packCount)) {
                return "请选择红包个数";
            }
            return digits.length == 1 ? null : "单雷红包只能选一个雷号";
        }
        List<String> allowed = games.manyThunders.get(packCount);
        if (allowed == null) {
            return "请选择红包个数";
        }
        return allowed.contains(digits.length + "/" + rateType) ? null : "雷号个数不符合该红包个数的规则";
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int count(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long millis(String text, long otherwise) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ---- conversations, chats and team pages ----

    /** The chat pages' routes besides the red packets: teams' switches, lists, announcements, top screen, games. */
    static void registerChat(final BackendServer server) {
        final BackendState state = server.state;
        final ChatState.Teams teams = state.chat.teams;

        server.route("chat/uploadToken", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            return BackendServer.ok(QiniuRoutes.token(server));
        });

        // ---- conversations and messages ----
        server.route("chat/systemNotice", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Notice notice = teams.notices.get(request.param("id"));
            return notice == null ? BackendServer.fail(1, "公告不存在") : BackendServer.ok(notice);
        });
        // a star user earns the reward once per hour; an hour not yet passed answers no reward (null)
        server.route("chat/onlineReward", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            if (user.userStar <= 0) {
                return BackendServer.fail(1, "仅星级用户可领取在线奖励");
            }
            long now = System.currentTimeMillis();
            Long last = teams.lastOnlineReward.get(user.userId);
            if (last == null) {
                teams.lastOnlineReward.put(user.userId, now);
                return BackendServer.ok(null);
            }
            long hours = (now - last) / (60 * 60 * 1000L);
            if (hours < 1) {
                return BackendServer.ok(null);
            }
            BigDecimal reward = teams.onlineReward.multiply(BigDecimal.valueOf(hours));
            user.balance = user.balance.add(reward);
            teams.lastOnlineReward.put(user.userId, last + hours * 60 * 60 * 1000L);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("rewardType", "1");
            answer.put("inlineTimes", String.valueOf(hours));
            answer.put("reward", ChatState.RedPackets.money(reward));
            return BackendServer.ok(answer);
        });
        server.route("chat/reportMessage", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            if (request.param("uuid").isEmpty()) {
                return BackendServer.fail(1, "消息不存在");
            }
            ChatState.Teams.Report report = new ChatState.Teams.Report();
            report.reporterId = user.userId;
            report.sessionType = request.param("sessionType");
            report.fromAccount = request.param("fromAccount");
            report.uuid = request.param("uuid");
            report.time = request.param("time");
            report.sessionId = request.param("sessionId");
            teams.reports.add(report);
            return BackendServer.ok(null);
        });
        server.route("chat/deleteMessage", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            if (request.param("uuid").isEmpty()) {
                return BackendServer.fail(1, "消息不存在");
            }
            teams.deletedMessages.add(request.param("uuid"));
            return BackendServer.ok(null);
        });
        // collecting a message keeps it among the user's favorites (the mine pages list them)
        server.route("chat/addCollection", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            if (request.param("url").isEmpty() && "0".equals(request.param("type"))) {
                return BackendServer.fail(1, "收藏内容为空");
            }
            state.mine.addFavorite(user, request.intParam("type", 0), request.param("url"), request.param("fromAccount"));
            return BackendServer.ok(null);
        });
        // customer-service accounts by name, id or phone; subscription accounts by name
        server.route("chat/searchCustomerAndSubscrible", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            String keyword = request.param("keyword");
            List<Map<String, Object>> customers = new ArrayList<>();
            for (BackendState.User customer : customerUsers(state)) {
                if (!keyword.isEmpty() && matches(customer, keyword)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("userId", customer.thirdAccId);
                    row.put("userName", customer.userName);
                    row.put("userPic", customer.userPic);
                    customers.add(row);
                }
            }
            List<Map<String, Object>> subNums = new ArrayList<>();
            for (ContactState.Subscription subscription : state.contact.subscriptions.values()) {
                if (!keyword.isEmpty() && subscription.name != null && subscription.name.contains(keyword)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", subscription.id);
                    row.put("name", subscription.name);
                    row.put("icon", subscription.icon);
                    row.put("introduce", subscription.desc);
                    subNums.add(row);
                }
            }
            Map<String, Object> found = new LinkedHashMap<>();
            found.put("customerList", customers);
            found.put("subNums", subNums);
            return BackendServer.ok(found);
        });

        // ---- team chat ----
        server.route("chat/gameList", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(teams.games));
        server.route("chat/teamCustomerList", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> customer : team.customers.entrySet()) {
                BackendState.User user = state.userById(customer.getKey());
                if (customer.getValue() == 1 && user != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("userId", user.thirdAccId);
                    row.put("userName", user.userName);
                    row.put("userPic", user.userPic);
                    rows.add(row);
                }
            }
            return BackendServer.ok(rows);
        });
        server.route("chat/teamUrlList", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : teams.team(request.param("tid")).links.entrySet()) {
                ChatState.Teams.Link link = teams.links.get(entry.getKey());
                if (entry.getValue() == 1 && link != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", link.name);
                    row.put("picUrl", link.picUrl);
                    row.put("title", link.name);
                    row.put("url", link.url);
                    rows.add(row);
                }
            }
            return BackendServer.ok(rows);
        });
        server.route("chat/teamInfo", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(switches(saved(teams, request.param("tid")))));
        server.route("chat/teamTabInfo", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = saved(teams, request.param("tid"));
            Map<String, Object> info = switches(team);
            info.put("tabList", teamTabs(teams, team));
            return BackendServer.ok(info);
        });
        server.route("chat/teamStatus", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = saved(teams, request.param("tid"));
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("tabs", teamTabs(teams, team));
            status.put("isScreen", team.screenOn);
            status.put("isHongBao", team.hongBao);
            status.put("gameBeginTime", team.gameBegin);
            status.put("gameEndTime", team.gameEnd);
            return BackendServer.ok(status);
        });
        server.route("chat/gameConfig", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(gameInfo(teams.team(request.param("tid")))));
        server.route("chat/startGame", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            Map<String, Object> info = gameInfo(team);
            if (!Integer.valueOf(1).equals(info.get("validGame"))) {
                return BackendServer.fail(1, "游戏开放时间为" + team.gameBegin + "-" + team.gameEnd);
            }
            ChatState.RedPackets.Packet started = startSolitaire(state, state.caller(request), team.tid);
            if (started == null) {
                return BackendServer.fail(3, "余额不足");
            }
            return BackendServer.ok(info);
        });
        server.route("chat/teamBoardMsg", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(teams.team(request.param("tid")).boardMsg));
        // a post to the top screen: those given the permission may post (anyone while nobody is given it)
        server.route("chat/sendTeamBoardMsg", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            if (request.param("content").trim().isEmpty()) {
                return BackendServer.fail(1, "请填写需要发布的内容");
            }
            if (!team.boardPosters.isEmpty() && !team.boardPosters.containsKey(user.thirdAccId)) {
                return BackendServer.fail(1, "您没有上屏权限");
            }
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("tid", team.tid);
            msg.put("sendRecord", request.param("content"));
            msg.put("sendTime", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
            msg.put("sendUserName", user.userName);
            msg.put("sendUrl", request.param("url"));
            team.boardMsg = msg;
            Map<String, Object> broadcast = new LinkedHashMap<>(msg);
            broadcast.put("type", "board");
            ImCloud.get().broadcast(new com.google.gson.Gson().toJson(broadcast));
            return BackendServer.ok(msg);
        });

        // ---- team members ----
        server.route("chat/teamMemberInfo", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(memberInfo(teams.team(request.param("tid")), request.param("account"))));
        server.route("chat/setTeamMemberImmortal", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            String account = request.param("account");
            if (account.isEmpty()) {
                return BackendServer.fail(1, "成员不存在");
            }
            if ("1".equals(request.param("immortal"))) {
                team.immortals.add(account);
            } else {
                team.immortals.remove(account);
            }
            return BackendServer.ok(memberInfo(team, account));
        });
        server.route("chat/muteTeamMember", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            if (request.param("tid").isEmpty() || request.param("account").isEmpty()) {
                return BackendServer.fail(1, "成员不存在");
            }
            ImCloud.get().muteTeamMember(request.param("tid"), request.param("account"), request.intParam("mins", 0) > 0);
            return BackendServer.ok(null);
        });
        server.route("chat/inviteMembers", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            if (!teams.membersMayInvite) {
                return BackendServer.fail(1, "群主未开放邀请权限");
            }
            List<String> accounts = ids(request.param("accounts"));
            if (accounts.isEmpty()) {
                return BackendServer.fail(1, "请选择成员");
            }
            ImCloud.get().createTeam(request.param("tid"), user.thirdAccId, null, accounts);
            return BackendServer.ok(null);
        });
        server.route("chat/teamSetting", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(enable(teams.membersMayInvite ? 1 : 0)));
        server.route("chat/checkQuitTeam", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            for (ChatState.RedPackets.Packet packet : state.chat.redPackets.packets.values()) {
                if (packet.isGame() && packet.state == 0 && packet.targetId.equals(request.param("tid"))
                        && packet.share.senderId.equals(state.caller(request).userId)) {
                    return BackendServer.fail(1, "您在本群还有未结束的红包，请稍后再试");
                }
            }
            return BackendServer.ok(null);
        });

        // ---- team management ----
        server.route("chat/teamFunctionState", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = saved(teams, request.param("tid"));
            Map<String, Object> functions = new LinkedHashMap<>();
            functions.put("isOpenWhiteBoard", team.screenOn);
            functions.put("isBoardCount", team.boardPosters.size());
            functions.put("isOpenTeamCustomer", team.customerOn);
            functions.put("teamCustomerCount", enabledCount(team.customers));
            functions.put("isOpenTeamLink", team.linkOn);
            functions.put("teamLinkCount", enabledCount(team.links));
            functions.put("isOpenTab", team.tabOn);
            return BackendServer.ok(functions);
        });
        server.route("chat/teamCustomerState", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(Collections.singletonList(enable(teams.team(request.param("tid")).customerOn))));
        server.route("chat/teamUrlState", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(Collections.singletonList(enable(saved(teams, request.param("tid")).linkOn))));
        server.route("chat/updateTeamMemberSetting", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            teams.team(request.param("tid")).customerOn = "1".equals(request.param("isOpen")) ? 1 : 0;
            return BackendServer.ok(null);
        });
        server.route("chat/updateTeamMemberOption", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            teams.team(request.param("tid")).linkOn = "1".equals(request.param("isOpen")) ? 1 : 0;
            return BackendServer.ok(null);
        });
        // isOpen 0 mutes every member but the owner and managers; 1 lets them speak
        server.route("chat/updateTeamOption", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            if (request.param("tid").isEmpty()) {
                return BackendServer.fail(1, "群不存在");
            }
            ImCloud.get().muteAllTeam(request.param("tid"), "0".equals(request.param("isOpen")));
            return BackendServer.ok(null);
        });
        server.route("chat/updateTeamVerify", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            int verifyType = request.intParam("verifyType", 0);
            if (verifyType < 0 || verifyType > 2) {
                return BackendServer.fail(1, "验证方式有误");
            }
            ImCloud.get().setTeamVerifyType(request.param("tid"), VerifyTypeEnum.values()[verifyType]);
            return BackendServer.ok(null);
        });

        // ---- a team's dedicated lists ----
        server.route("chat/teamCustomers", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : teams.team(request.param("tid")).customers.entrySet()) {
                BackendState.User user = state.userById(entry.getKey());
                if (user != null) {
                    rows.add(customerRow(user, entry.getValue()));
                }
            }
            return BackendServer.ok(rows);
        });
        server.route("chat/customerCandidates", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (BackendState.User user : customerUsers(state)) {
                if (!team.customers.containsKey(user.userId)) {
                    rows.add(customerRow(user, 0));
                }
            }
            return BackendServer.ok(rows);
        });
        server.route("chat/teamUrls", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : teams.team(request.param("tid")).links.entrySet()) {
                ChatState.Teams.Link link = teams.links.get(entry.getKey());
                if (link != null) {
                    rows.add(linkRow(link, entry.getValue()));
                }
            }
            return BackendServer.ok(rows);
        });
        server.route("chat/urlCandidates", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ChatState.Teams.Link link : teams.links.values()) {
                if (!team.links.containsKey(link.id)) {
                    rows.add(linkRow(link, 0));
                }
            }
            return BackendServer.ok(rows);
        });
        server.route("chat/whiteBoardPowers", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Long> entry : teams.team(request.param("tid")).boardPosters.entrySet()) {
                rows.add(posterRow(state, entry.getKey(), entry.getValue()));
            }
            return BackendServer.ok(rows);
        });
        server.route("chat/whiteBoardCandidates", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (BackendState.User user : state.users) {
                if (!team.boardPosters.containsKey(user.thirdAccId)) {
                    rows.add(posterRow(state, user.thirdAccId, 0));
                }
            }
            return BackendServer.ok(rows);
        });
        server.route("chat/teamTabs", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(teamTabs(teams, teams.team(request.param("tid")))));
        server.route("chat/tabCandidates", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ChatState.Teams.Tab tab : teams.tabs.values()) {
                if (!team.tabs.contains(tab.id)) {
                    Map<String, Object> row = tabRow(tab);
                    row.put("id", String.valueOf(tab.id));
                    rows.add(row);
                }
            }
            return BackendServer.ok(rows);
        });
        server.route("chat/saveTeamCustomers", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            List<String> ids = ids(request.param("ids"));
            if (ids.isEmpty()) {
                return BackendServer.fail(1, "请选择专属客服");
            }
            for (String id : ids) {
                if (state.userById(id) != null && !team.customers.containsKey(id)) {
                    team.customers.put(id, enabledCount(team.customers) < 3 ? 1 : 0);
                }
            }
            return BackendServer.ok(null);
        });
        server.route("chat/saveTeamUrls", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            List<String> ids = ids(request.param("ids"));
            if (ids.isEmpty()) {
                return BackendServer.fail(1, "请选择推广链接");
            }
            for (String id : ids) {
                if (teams.links.containsKey(id) && !team.links.containsKey(id)) {
                    team.links.put(id, enabledCount(team.links) < 3 ? 1 : 0);
                }
            }
            return BackendServer.ok(null);
        });
        server.route("chat/saveTeamTabs", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            List<Integer> added = new ArrayList<>();
            for (String id : ids(request.param("ids"))) {
                int tabId = count(id);
                if (teams.tabs.containsKey(tabId) && !team.tabs.contains(tabId) && !added.contains(tabId)) {
                    added.add(tabId);
                }
            }
            if (added.isEmpty()) {
                return BackendServer.fail(1, "请选择群页签");
            }
            if (team.tabs.size() + added.size() > 5) {
                return BackendServer.fail(1, "群页签最多显示5个哦~");
            }
            team.tabs.addAll(added);
            return BackendServer.ok(null);
        });
        server.route("chat/saveWhiteBoardPowers", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            List<String> accounts = ids(request.param("ids"));
            if (accounts.isEmpty()) {
                return BackendServer.fail(1, "请选择成员");
            }
            for (String account : accounts) {
                if (!team.boardPosters.containsKey(account)) {
                    team.boardPosters.put(account, teams.nextId());
                }
            }
            return BackendServer.ok(null);
        });
        server.route("chat/deleteTeamCustomer", request -> {
            if (state.caller(request) == null) {
                return result(401, "登录已失效，请重新登录");
            }
            return teams.team(request.param("tid")).customers.remove(request.param("id")) == null
                    ? result(1, "该客服不存在") : result(0, "删除成功");
        });
        server.route("chat/deleteTeamUrl", request -> {
            if (state.caller(request) == null) {
                return result(401, "登录已失效，请重新登录");
            }
            return teams.team(request.param("tid")).links.remove(request.param("id")) == null
                    ? result(1, "该链接不存在") : result(0, "删除成功");
        });
        server.route("chat/deleteWhiteBoardPower", request -> {
            if (state.caller(request) == null) {
                return result(401, "登录已失效，请重新登录");
            }
            for (ChatState.Teams.Team team : teams.teams.values()) {
                for (Map.Entry<String, Long> entry : team.boardPosters.entrySet()) {
                    if (String.valueOf(entry.getValue()).equals(request.param("id"))) {
                        team.boardPosters.remove(entry.getKey());
                        return result(0, "删除成功");
                    }
                }
            }
            return result(1, "该权限不存在");
        });
        server.route("chat/deleteTeamTab", request -> {
            if (state.caller(request) == null) {
                return result(401, "登录已失效，请重新登录");
            }
            return teams.team(request.param("tid")).tabs.remove(Integer.valueOf(request.intParam("id", 0)))
                    ? result(0, "删除成功") : result(1, "该页签不存在");
        });
        server.route("chat/setTeamCustomerStatus", request -> {
            if (state.caller(request) == null) {
                return result(401, "登录已失效，请重新登录");
            }
            return setEnabled(teams.team(request.param("tid")).customers, request.param("id"), request.param("enable"),
                    "该客服不存在", "最多同时启用3个客服");
        });
        server.route("chat/setTeamUrlStatus", request -> {
            if (state.caller(request) == null) {
                return result(401, "登录已失效，请重新登录");
            }
            return setEnabled(teams.team(request.param("tid")).links, request.param("id"), request.param("enable"),
                    "该链接不存在", "最多同时启用3个链接");
        });

        // ---- team announcements (the newest is the IM team's announcement, as JSON, for the chat's popup) ----
        server.route("chat/announcements", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(teams.team(request.param("tid")).announcements));
        server.route("chat/announcement", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Announcement announcement = announcement(teams, request.param("id"));
            return announcement == null ? BackendServer.fail(1, "公告不存在") : BackendServer.ok(announcement);
        });
        server.route("chat/addAnnouncement", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            String refused = checkAnnouncement(request);
            if (refused != null) {
                return BackendServer.fail(1, refused);
            }
            ChatState.Teams.Team team = teams.team(request.param("tid"));
            ChatState.Teams.Announcement announcement = new ChatState.Teams.Announcement();
            announcement.id = String.valueOf(teams.nextId());
            announcement.tid = team.tid;
            announcement.creatorId = user.thirdAccId;
            announcement.userName = user.userName;
            announcement.createTime = now();
            fillAnnouncement(announcement, request);
            team.announcements.add(0, announcement);
            publishAnnouncement(team);
            return BackendServer.ok(announcement);
        });
        server.route("chat/updateAnnouncement", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Announcement announcement = announcement(teams, request.param("id"));
            if (announcement == null) {
                return BackendServer.fail(1, "公告不存在");
            }
            if (!ImCloud.get().managesTeam(announcement.tid, user.thirdAccId)) {
                return BackendServer.fail(1, "只有群主或群管理员才能进行此操作");
            }
            String refused = checkAnnouncement(request);
            if (refused != null) {
                return BackendServer.fail(1, refused);
            }
            fillAnnouncement(announcement, request);
            announcement.updateTime = now();
            ChatState.Teams.Team team = teams.team(announcement.tid);
            team.announcements.remove(announcement);
            team.announcements.add(0, announcement);
            publishAnnouncement(team);
            return BackendServer.ok(announcement);
        });
        server.route("chat/deleteAnnouncement", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ChatState.Teams.Announcement announcement = announcement(teams, request.param("id"));
            if (announcement == null) {
                return BackendServer.fail(1, "公告不存在");
            }
            ChatState.Teams.Team team = teams.team(announcement.tid);
            team.announcements.remove(announcement);
            publishAnnouncement(team);
            return BackendServer.ok(null);
        });
    }

    /** The users that may be a team's customer service: the customer-service accounts, or every user if none. */
    private static List<BackendState.User> customerUsers(BackendState state) {
        List<BackendState.User> users = new ArrayList<>();
        for (String userId : state.contact.customers) {
            BackendState.User user = state.userById(userId);
            if (user != null) {
                users.add(user);
            }
        }
        return users.isEmpty() ? new ArrayList<>(state.users) : users;
    }

    private static Map<String, Object> customerRow(BackendState.User user, int enabled) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.userId);
        row.put("userId", user.thirdAccId);
        row.put("userName", user.userName);
        row.put("userPic", user.userPic);
        row.put("title", "专属客服");
        row.put("enable", enabled);
        return row;
    }

    private static Map<String, Object> linkRow(ChatState.Teams.Link link, int enabled) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", link.id);
        row.put("name", link.name);
        row.put("picUrl", link.picUrl);
        row.put("info", link.info);
        row.put("url", link.url);
        row.put("enable", enabled);
        return row;
    }

    private static Map<String, Object> posterRow(BackendState state, String account, long id) {
        BackendState.User user = state.userById(account);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("userId", account);
        row.put("userName", user != null ? user.userName : account);
        row.put("userPic", user != null ? user.userPic : "");
        return row;
    }

    private static Map<String, Object> tabRow(ChatState.Teams.Tab tab) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", tab.id);
        row.put("tabName", tab.tabName);
        row.put("tabDec", tab.tabDec);
        row.put("tabPic", tab.tabPic);
        row.put("tabUrl", tab.tabUrl);
        row.put("code", tab.code);
        return row;
    }

    private static List<Map<String, Object>> teamTabs(ChatState.Teams teams, ChatState.Teams.Team team) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Integer id : team.tabs) {
            ChatState.Teams.Tab tab = teams.tabs.get(id);
            if (tab != null) {
                rows.add(tabRow(tab));
            }
        }
        return rows;
    }

    /** The team's record, with the link, top-screen and tab switches the management page saved in the IM team's extension. */
    private static ChatState.Teams.Team saved(ChatState.Teams teams, String tid) {
        ChatState.Teams.Team team = teams.team(tid);
        String extension = ImCloud.get().teamExtension(tid);
        if (extension != null) {
            JsonObject flags = new com.google.gson.Gson().fromJson(extension, JsonObject.class);
            team.linkOn = flags.has("KEY_TEAM_URL") ? flags.get("KEY_TEAM_URL").getAsInt() : team.linkOn;
            team.screenOn = flags.has("KEY_TEAM_SCREEN") ? flags.get("KEY_TEAM_SCREEN").getAsInt() : team.screenOn;
            team.tabOn = flags.has("KEY_TEAM_TAB") ? flags.get("KEY_TEAM_TAB").getAsInt() : team.tabOn;
        }
        return team;
    }

    /** The team's function switches under the names the chat reads (1 on). */
    private static Map<String, Object> switches(ChatState.Teams.Team team) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("KEY_TEAM_CUSTOMER", team.customerOn);
        info.put("KEY_TEAM_URL", team.linkOn);
        info.put("KEY_TEAM_SCREEN", team.screenOn);
        info.put("KEY_TEAM_TAB", team.tabOn);
        return info;
    }

    /** Whether the team's game is open now (validGame 1), with its hours. */
    private static Map<String, Object> gameInfo(ChatState.Teams.Team team) {
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        boolean open = team.hongBao == 1 && now.compareTo(team.gameBegin) >= 0 && now.compareTo(team.gameEnd) <= 0;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("validGame", open ? 1 : 0);
        info.put("gameBeginTime", team.gameBegin);
        info.put("gameEndTime", team.gameEnd);
        return info;
    }

    private static Map<String, Object> memberInfo(ChatState.Teams.Team team, String account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", account);
        info.put("groupUserState", team.immortals.contains(account) ? 99 : 0);
        return info;
    }

    private static Map<String, Object> enable(int enabled) {
        return Collections.<String, Object>singletonMap("enable", enabled);
    }

    private static int enabledCount(Map<String, Integer> entries) {
        int enabled = 0;
        for (Integer value : entries.values()) {
            enabled += value == 1 ? 1 : 0;
        }
        return enabled;
    }

    /** Switches one entry of a dedicated list; 3 may be on at once. */
    private static Map<String, Object> setEnabled(Map<String, Integer> entries, String id, String enable,
                                                  String missing, String full) {
        if (!entries.containsKey(id)) {
            return result(1, missing);
        }
        boolean on = "1".equals(enable);
        if (on && entries.get(id) != 1 && enabledCount(entries) >= 3) {
            return result(1, full);
        }
        entries.put(id, on ? 1 : 0);
        return result(0, "操作成功");
    }

    /** A bare answer {code, message} (BaseResultEntity). */
    private static Map<String, Object> result(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    /** The ids of a comma-separated list ("a,b," and ",a,b" alike). */
    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static ChatState.Teams.Announcement announcement(ChatState.Teams teams, String id) {
        for (ChatState.Teams.Team team : teams.teams.values()) {
            for (ChatState.Teams.Announcement announcement : team.announcements) {
                if (announcement.id.equals(id)) {
                    return announcement;
                }
            }
        }
        return null;
    }

    private static String checkAnnouncement(BackendServer.Request request) {
        if (request.param("tid").isEmpty()) {
            return "群不存在";
        }
        if (request.param("title").trim().isEmpty()) {
            return "请输入标题";
        }
        if (request.param("content").trim().isEmpty() && ids(request.param("imgs")).isEmpty()) {
            return "请输入正文或添加照片";
        }
        return null;
    }

    private static void fillAnnouncement(ChatState.Teams.Announcement announcement, BackendServer.Request request) {
        announcement.title = request.param("title");
        announcement.announcement = request.param("content");
        announcement.imgs = String.join(",", ids(request.param("imgs")));
    }

    /** The team's newest announcement becomes the IM team's announcement (JSON; "" when none is left). */
    private static void publishAnnouncement(ChatState.Teams.Team team) {
        ImCloud.get().setTeamAnnouncement(team.tid, team.announcements.isEmpty() ? ""
                : new com.google.gson.Gson().toJson(team.announcements.get(0)));
    }

    private static String now() {
        return ChatState.RedPackets.time(System.currentTimeMillis());
    }
}
