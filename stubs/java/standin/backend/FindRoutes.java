// Stand-in for the app's backend server: the find area's endpoints (articles, friend circle, game hall, games).
package standin.backend;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static standin.backend.BackendServer.escape;
import static standin.backend.BackendServer.notLoggedIn;

final class FindRoutes {
    /** Pictures this server draws for the find area: name -> colour. */
    private static final String[][] PICTURES = {
            {"banner1", "F9C533"}, {"banner2", "F2323C"}, {"game_SZ", "7E57C2"}, {"game_SL", "455A64"},
            {"game_NN", "F57C00"}, {"game_JL", "8E24AA"}, {"game_JQ", "FBC02D"}, {"rule", "00897B"},
            {"lottery", "3949AB"}};

    private FindRoutes() {
    }

    static void register(BackendServer server) {
        registerArticles(server);
        registerCircle(server);
        registerHall(server);
        registerRooms(server);
        registerLottery(server);
        for (String[] picture : PICTURES) {
            final Color color = new Color(Integer.parseInt(picture[1], 16));
            server.route("static/find/" + picture[0] + ".png", request -> new BackendServer.Raw("image/png",
                    BackendServer.picture(360, 160, color)));
        }
    }

    // ---- articles ----

    static void registerArticles(final BackendServer server) {
        final BackendState state = server.state;
        final FindState find = state.find;
        server.route("find/articleTypes", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> types = new ArrayList<>();
            for (FindState.ArticleType type : find.articleTypes) {
                int unread = 0;
                for (FindState.Article article : find.articles) {
                    if (article.typeId.equals(type.id) && !article.readers.contains(user.userId)) {
                        unread++;
                    }
                }
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("id", type.id);
                map.put("typeName", type.typeName);
                map.put("articleNotViewCount", unread);
                types.add(map);
            }
            return BackendServer.ok(types);
        });
        server.route("find/articleList", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (FindState.Article article : find.articles) {
                if (article.typeId.equals(request.param("typeId"))) {
                    Map<String, Object> map = new LinkedHashMap<>();
                    map.put("id", article.id);
                    map.put("title", article.title);
                    map.put("summary", article.summary);
                    map.put("author", article.author);
                    map.put("imgs", article.imgs);
                    map.put("createTime", article.createTime);
                    map.put("isTop", article.isTop);
                    map.put("viewState", article.readers.contains(user.userId) ? "1" : "0");
                    list.add(map);
                }
            }
            return BackendServer.ok(page(list, request.intParam("startRow", 0), request.intParam("pageSize", 0)));
        });
        // the article page the app shows in its web view; opening it marks the article read
        server.route("ConsultationDetails/index.html", request -> {
            FindState.Article article = find.article(request.param("id"));
            BackendState.User reader = state.userById(request.param("userId"));
            if (article != null && reader != null && request.param("token").equals(reader.token)) {
                article.readers.add(reader.userId);
            }
            String body = article == null ? "<p>文章不存在</p>"
                    : "<h3>" + escape(article.title) + "</h3><p>" + escape(article.author) + "</p><p>" + escape(article.body) + "</p>";
            return new BackendServer.Raw("text/html; charset=utf-8",
                    ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- friend circle and square ----

    static void registerCircle(final BackendServer server) {
        final BackendState state = server.state;
        final FindState find = state.find;
        server.route("find/squarePermission", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            return BackendServer.ok(java.util.Collections.singletonMap("send_friend_circle", true));
        });
        server.route("find/uploadToken", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            return BackendServer.ok(QiniuRoutes.token(server));
        });
        server.route("find/publishArticle", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            List<String> imgs = new ArrayList<>();
            for (String img : request.param("imgs").split(",")) {
                if (!img.trim().isEmpty()) {
                    imgs.add(img.trim());
                }
            }
            String info = request.param("info").trim();
            if (info.isEmpty() && imgs.isEmpty()) {
                return BackendServer.fail(1, "请输入正文或添加照片");
            }
            boolean toFriends = "1".equals(request.param("friendVisible"));
            boolean toSquare = "1".equals(request.param("squareVisible"));
            if (!toFriends && !toSquare) {
                return BackendServer.fail(2, "请至少选择一种发布方式");
            }
            return BackendServer.ok(post(state, find.addPost(user.userId, info, imgs, toFriends, toSquare), user));
        });
        server.route("find/friendArticles", request -> posts(state, request, false));
        server.route("find/squareArticles", request -> posts(state, request, true));
        server.route("find/likeArticle", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            FindState.Post post = find.post(request.param("articleId"));
            if (post == null) {
                return BackendServer.fail(3, "动态不存在");
            }
            post.likes.remove(user.userId);
            if ("1".equals(request.param("state"))) {
                post.likes.add(user.userId);
            }
            return BackendServer.ok(post(state, post, user));
        });
        server.route("find/commentArticle", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            FindState.Post post = find.post(request.param("articleId"));
            if (post == null) {
                return BackendServer.fail(3, "动态不存在");
            }
            String info = request.param("info").trim();
            if (info.isEmpty()) {
                return BackendServer.fail(4, "评论内容不能为空");
            }
            find.addReply(post, user.userId, info);
            return BackendServer.ok(post(state, post, user));
        });
        server.route("find/deleteComment", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            FindState.Post post = find.postOfReply(request.param("replyId"));
            if (post == null) {
                return BackendServer.fail(5, "评论不存在");
            }
            for (FindState.Reply reply : post.replies) {
                if (reply.id.equals(request.param("replyId"))) {
                    if (!reply.userId.equals(user.userId)) {
                        return BackendServer.fail(6, "只能删除自己的评论");
                    }
                    post.replies.remove(reply);
                    break;
                }
            }
            return BackendServer.ok(post(state, post, user));
        });
        server.route("find/deleteArticle", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            FindState.Post post = find.post(request.param("articleId"));
            if (post == null) {
                return BackendServer.fail(3, "动态不存在");
            }
            if (!post.userId.equals(user.userId)) {
                return BackendServer.fail(7, "只能删除自己的动态");
            }
            find.posts.remove(post);
            return BackendServer.ok(post.id);
        });
    }

    /** A page of the posts to friends (square = false) or to the square, newest first. */
    private static Map<String, Object> posts(BackendState state, BackendServer.Request request, boolean square) {
        BackendState.User user = state.caller(request);
        if (user == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (FindState.Post post : state.find.posts) {
            if (square ? post.toSquare : post.toFriends) {
                list.add(post(state, post, user));
            }
        }
        return BackendServer.ok(page(list, request.intParam("startRow", 0), request.intParam("pageSize", 0)));
    }

    /** A post as the app's FriendArticleNewEntity reads it, seen by the viewer. */
    private static Map<String, Object> post(BackendState state, FindState.Post post, BackendState.User viewer) {
        BackendState.User author = state.userById(post.userId);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", post.id);
        map.put("userId", post.userId);
        map.put("userName", author == null ? "" : author.userName);
        map.put("userPic", author == null ? "" : author.userPic);
        map.put("info", post.info);
        map.put("createTime", post.createTime);
        map.put("imgs", post.imgs);
        List<Map<String, Object>> likes = new ArrayList<>();
        for (String userId : post.likes) {
            BackendState.User liker = state.userById(userId);
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("userId", userId);
            like.put("userName", liker == null ? "" : liker.userName);
            likes.add(like);
        }
        map.put("pointRatio", likes);
        map.put("pointRatioState", post.likes.contains(viewer.userId) ? 1 : 0);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (FindState.Reply reply : post.replies) {
            BackendState.User replier = state.userById(reply.userId);
            Map<String, Object> map2 = new LinkedHashMap<>();
            map2.put("id", reply.id);
            map2.put("userId", reply.userId);
            map2.put("userName", replier == null ? "" : replier.userName);
            map2.put("replyInfo", reply.info);
            replies.add(map2);
        }
        map.put("replyInfo", replies);
        return map;
    }

    // ---- game hall ----

    static void registerHall(final BackendServer server) {
        final BackendState state = server.state;
        final FindState find = state.find;
        server.route("find/gameBanners", request -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (String name : find.banners) {
                banners.add(java.util.Collections.singletonMap("carouselImage", picture(server, name)));
            }
            return BackendServer.ok(banners);
        });
        server.route("find/gameTypes", request -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (FindState.GameType type : find.gameTypes) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("id", type.id);
                map.put("gameName", type.name);
                map.put("gameType", type.type);
                map.put("gameImage", picture(server, "game_" + type.type));
                types.add(map);
            }
            return BackendServer.ok(types);
        });
        server.route("find/gameRooms", request -> {
            List<Map<String, Object>> list = rooms(server, request.intParam("typeId", 0));
            return BackendServer.ok(page(list, 0, list.size()));
        });
        server.route("find/vipRooms", request -> BackendServer.ok(rooms(server, request.intParam("parentId", 0))));
        server.route("find/enterRoom", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            FindState.Room room = find.room(request.intParam("roomId", 0));
            return room == null ? BackendServer.fail(10, "房间不存在") : BackendServer.ok(room(server, room));
        });
        // the caller with its balance as "account": the game screens show it as the balance
        server.route("find/userInfo", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return new LinkedHashMap<String, Object>();
            }
            settleBets(state);
            Map<String, Object> info = user.info();
            info.put("account", user.balance.toPlainString());
            return info;
        });
        server.route("find/helpTypes", request -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map.Entry<Integer, String> type : find.helpTypes.entrySet()) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("id", type.getKey());
                map.put("name", type.getValue());
                types.add(map);
            }
            return BackendServer.ok(types);
        });
        server.route("find/helpList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (FindState.HelpEntry entry : find.helpEntries) {
                if (entry.typeId == request.intParam("classId", 0)) {
                    Map<String, Object> map = new LinkedHashMap<>();
                    map.put("title", entry.title);
                    map.put("body", entry.body);
                    list.add(map);
                }
            }
            return BackendServer.ok(page(list, 0, list.size()));
        });
    }

    private static List<Map<String, Object>> rooms(BackendServer server, int typeId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (FindState.Room room : server.state.find.rooms) {
            if (room.typeId == typeId) {
                list.add(room(server, room));
            }
        }
        return list;
    }

    private static Map<String, Object> room(BackendServer server, FindState.Room room) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", room.id);
        map.put("gameName", room.name);
        map.put("gameDesc", room.desc);
        map.put("gameImage", picture(server, "game_" + room.type));
        map.put("roomRuleImage", picture(server, "rule"));
        map.put("gameRuleImage", picture(server, "rule"));
        return map;
    }

    // ---- red-packet game rooms ----

    static void registerRooms(final BackendServer server) {
        final BackendState state = server.state;
        final FindState find = state.find;
        server.route("find/roomConfig", request -> {
            FindState.Room room = find.room(request.intParam("roomId", 0));
            return room == null ? BackendServer.fail(10, "房间不存在") : BackendServer.ok(config(room));
        });
        server.route("find/roomChat", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            expirePackets(state);
            List<Map<String, Object>> list = new ArrayList<>();
            for (FindState.GamePacket packet : newerPackets(find, request.intParam("roomId", 0), request.param("lastId"))) {
                BackendState.User sender = state.userById(packet.senderId);
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("id", packet.id);
                map.put("userId", packet.senderId);
                map.put("userName", sender == null ? "" : sender.userName);
                map.put("userPic", sender == null ? "" : sender.userPic);
                map.put("content", "JL".equals(packet.type) ? packet.money.toPlainString()
                        : packet.money.toPlainString() + "-" + packet.mines);
                map.put("isReceive", find.claimOf(packet, user.userId) != null || packet.state != 0 ? 1 : 0);
                map.put("rateType", "1".equals(packet.ratioFlag) ? 1 : 0);
                list.add(map);
            }
            return BackendServer.ok(list);
        });
        server.route("find/bullfightPackets", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            expirePackets(state);
            List<Map<String, Object>> list = new ArrayList<>();
            for (FindState.GamePacket packet : newerPackets(find, request.intParam("roomId", 0), request.param("lastId"))) {
                BackendState.User sender = state.userById(packet.senderId);
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("id", packet.id);
                map.put("redType", 1);
                map.put("sendRedPakId", packet.id);
                map.put("userId", sender == null ? "" : sender.thirdAccId);
                map.put("userName", sender == null ? "" : sender.userName);
                map.put("userPic", sender == null ? "" : sender.userPic);
                map.put("money", packet.money.toPlainString());
                map.put("isReceive", find.claimOf(packet, user.userId) != null || packet.state != 0 ? 1 : 0);
                list.add(map);
            }
            return BackendServer.ok(list);
        });
        server.route("find/bullfightResults", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            expirePackets(state);
            List<Map<String, Object>> list = new ArrayList<>();
            for (FindState.GamePacket packet : newerPackets(find, request.intParam("roomId", 0), request.param("lastId"))) {
                if (!packet.settled) {
                    continue;
                }
                BackendState.User sender = state.userById(packet.senderId);
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("id", packet.id);
                map.put("redType", 2);
                map.put("sendRedPakId", packet.id);
                map.put("sendId", sender == null ? "" : sender.thirdAccId);
                map.put("sendName", sender == null ? "" : sender.userName);
                map.put("sendImage", sender == null ? "" : sender.userPic);
                map.put("sendWinNum", packet.bankerWins);
                map.put("sendFaiNum", packet.bankerLosses);
                map.put("NNNum", String.valueOf(ChatState.RedPackets.niu(packet.money)));
                list.add(map);
            }
            return BackendServer.ok(list);
        });
        server.route("find/sendGameRedPacket", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            FindState.Room room = find.room(request.intParam("roomId", 0));
            if (room == null) {
                return BackendServer.fail(10, "房间不存在");
            }
            BigDecimal money;
            try {
                money = FindState.money(request.param("money"));
            } catch (NumberFormatException e) {
                return BackendServer.fail(11, "请输入总金额");
            }
            if (money.compareTo(BigDecimal.valueOf(room.redMin)) < 0 || money.compareTo(BigDecimal.valueOf(room.redMax)) > 0) {
                return BackendServer.fail(12, "红包总金额请在设定的红包范围内");
            }
            int num = "NN".equals(room.type) || "JL".equals(room.type) ? room.sendPackNum : request.intParam("packNum", 0);
            if (num < 1 || money.compareTo(BigDecimal.valueOf(num, 2)) < 0) {
                return BackendServer.fail(13, "请选择红包个数");
            }
            String mines = "";
            if ("SL".equals(room.type) || "JQ".equals(room.type)) {
                mines = request.param("mines").trim();
                if (mines.isEmpty()) {
                    return BackendServer.fail(14, "请选择雷号");
                }
            }
            if (user.balance.compareTo(money) < 0) {
                return BackendServer.fail(15, "余额不足，请先充值");
            }
            user.balance = user.balance.subtract(money);
            FindState.GamePacket packet = addPacket(state, room, user, money, num, mines, request.param("ratioFlag"));
            return BackendServer.ok(sent(packet));
        });
        server.route("find/startSolitaire", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            FindState.Room room = find.room(request.intParam("roomId", 0));
            if (room == null || !"JL".equals(room.type)) {
                return BackendServer.fail(10, "房间不存在");
            }
            expirePackets(state);
            for (FindState.GamePacket packet : find.packets) {
                if (packet.roomId == room.id && packet.state == 0) {
                    return BackendServer.fail(20013, "接龙进行中，请先抢完当前红包");
                }
            }
            BigDecimal money = BigDecimal.valueOf(room.redMin).setScale(2, RoundingMode.DOWN);
            if (user.balance.compareTo(money) < 0) {
                return BackendServer.fail(15, "余额不足，请先充值");
            }
            user.balance = user.balance.subtract(money);
            return BackendServer.ok(sent(addPacket(state, room, user, money, room.sendPackNum, "", "")));
        });
        server.route("find/openGameRedPacket", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            expirePackets(state);
            FindState.GamePacket target = null;
            for (FindState.GamePacket packet : find.packets) {
                if (packet.roomId == request.intParam("roomId", 0) && packet.id == request.intParam("redId", 0)
                        && packet.state == 0 && find.claimOf(packet, user.userId) == null) {
                    target = packet;
                }
            }
            if (target == null) {
                return BackendServer.fail(20, "手慢了，红包派完了");
            }
            open(state, target, user);
            return BackendServer.ok(detail(state, target, user));
        });
        server.route("find/redPackDetail", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            expirePackets(state);
            FindState.GamePacket packet = find.packet(request.intParam("redId", 0));
            return packet == null ? BackendServer.fail(21, "红包不存在") : BackendServer.ok(detail(state, packet, user));
        });
        server.route("find/rainConfig", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            long now = System.currentTimeMillis();
            long cycleStart = now - Math.floorMod(now, find.rainCycleMillis);
            boolean raining = now - cycleStart < find.rainLengthMillis;
            String rainId = rainId(request.param("roomId"), cycleStart);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("isOpenRain", 1);
            config.put("isOpenClostTime", 1);
            config.put("isTimeToRain", raining ? 1 : 0);
            config.put("isReceive", find.rainCatches.containsKey(rainId) && find.rainCatches.get(rainId).contains(user.userId) ? 1 : 0);
            config.put("sendId", rainId);
            config.put("rainEndStamp", cycleStart + find.rainLengthMillis);
            config.put("nextStartStamp", cycleStart + find.rainCycleMillis);
            config.put("nowTimeStamp", now);
            config.put("timeStr", "全天");
            return BackendServer.ok(config);
        });
        server.route("find/openRedPacketRain", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            long now = System.currentTimeMillis();
            long cycleStart = now - Math.floorMod(now, find.rainCycleMillis);
            String rainId = rainId(request.param("roomId"), cycleStart);
            if (now - cycleStart >= find.rainLengthMillis || !rainId.equals(request.param("rainId"))) {
                return BackendServer.fail(30, "本次红包雨已结束");
            }
            java.util.Set<String> catchers = find.rainCatches.computeIfAbsent(rainId, k -> new java.util.LinkedHashSet<>());
            if (!catchers.add(user.userId)) {
                return BackendServer.fail(31, "当前已经领过红包了");
            }
            BigDecimal amount = BigDecimal.valueOf(1 + new Random((rainId + user.userId).hashCode()).nextInt(100), 2);
            user.balance = user.balance.add(amount);
            return BackendServer.ok(amount.toPlainString());
        });
    }

    private static String rainId(String roomId, long cycleStart) {
        return "rain-" + roomId + "-" + cycleStart;
    }

    /** The room's packets after lastId (all when lastId is empty), newest first, at most 20. */
    private static List<FindState.GamePacket> newerPackets(FindState find, int roomId, String lastId) {
        int after = lastId.isEmpty() ? 0 : Integer.parseInt(lastId);
        List<FindState.GamePacket> list = new ArrayList<>();
        for (int i = find.packets.size() - 1; i >= 0 && list.size() < 20; i--) {
            FindState.GamePacket packet = find.packets.get(i);
            if (packet.roomId == roomId && packet.id > after) {
                list.add(packet);
            }
        }
        return list;
    }

    private static Map<String, Object> config(FindState.Room room) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("gameId", room.id);
        config.put("redMin", room.redMin);
        config.put("redMax", room.redMax);
        config.put("redInvalid", String.valueOf(room.redInvalid));
        config.put("sendPackNum", room.sendPackNum);
        List<Map<String, Object>> single = new ArrayList<>();
        for (String count : new String[]{"5", "7", "9"}) {
            Map<String, Object> pack = new LinkedHashMap<>();
            pack.put("packSingle", count);
            pack.put("sendThunderPackNum", count);
            single.add(pack);
        }
        config.put("packSingleList", single);
        List<Map<String, Object>> many = new ArrayList<>();
        many.add(packMany("6", new int[][]{{1, 0}, {2, 0}, {3, 1}}));
        many.add(packMany("9", new int[][]{{1, 0}, {2, 0}, {3, 0}, {4, 1}}));
        config.put("packManyList", many);
        return config;
    }

    /** A multi-mine pack count with the mine counts it allows: {thunderNum, rateType}. */
    private static Map<String, Object> packMany(String count, int[][] thunders) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("sendThunderPackNum", count);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] thunder : thunders) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("thunderNum", thunder[0]);
            map.put("rateType", thunder[1]);
            list.add(map);
        }
        pack.put("thenderList", list);
        return pack;
    }

    private static Map<String, Object> sent(FindState.GamePacket packet) {
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("id", packet.id);
        sent.put("gameId", packet.roomId);
        sent.put("money", packet.money.toPlainString());
        sent.put("packNum", packet.num);
        return sent;
    }

    /** Adds a packet the sender sent in the room, recorded for the game records. */
    private static FindState.GamePacket addPacket(BackendState state, FindState.Room room, BackendState.User sender,
                                                  BigDecimal money, int num, String mines, String ratioFlag) {
        FindState.GamePacket packet = state.find.addPacket(room, sender.userId, money, num, mines, ratioFlag);
        packet.record = state.mine.subpages.recordRedPacket("room", room.type, room.name, sender, money, num);
        return packet;
    }

    /** The user takes the packet's next share; a hit mine pays the packet's total to its sender. */
    private static void open(BackendState state, FindState.GamePacket packet, BackendState.User user) {
        FindState.Claim claim = new FindState.Claim();
        claim.userId = user.userId;
        claim.amount = packet.shares.remove(0);
        claim.time = System.currentTimeMillis();
        packet.claims.add(claim);
        user.balance = user.balance.add(claim.amount);
        MineState.Subpages.Receiver receiver = state.mine.subpages.addReceiver(packet.record, user, claim.amount, "");
        if (!user.userId.equals(packet.senderId) && FindState.hitsMine(packet, claim.amount)) {
            receiver.payOdds = packet.money.toPlainString();
            claim.hitMine = true;
            user.balance = user.balance.subtract(packet.money);
            BackendState.User sender = state.userById(packet.senderId);
            if (sender != null) {
                sender.balance = sender.balance.add(packet.money);
            }
        }
        if (packet.shares.isEmpty()) {
            packet.state = 1;
            finish(state, packet);
        }
    }

    /** Expired packets: what is left goes back to the sender. */
    private static void expirePackets(BackendState state) {
        long now = System.currentTimeMillis();
        for (FindState.GamePacket packet : new ArrayList<>(state.find.packets)) {
            if (packet.state == 0 && now >= packet.expiresAt) {
                BigDecimal left = BigDecimal.ZERO;
                for (BigDecimal share : packet.shares) {
                    left = left.add(share);
                }
                packet.shares.clear();
                BackendState.User sender = state.userById(packet.senderId);
                if (sender != null) {
                    sender.balance = sender.balance.add(left);
                }
                packet.state = 2;
                finish(state, packet);
            }
        }
    }

    /** A packet is over: a bullfight packet is settled, a solitaire packet passes the chain on. */
    private static void finish(BackendState state, FindState.GamePacket packet) {
        if ("NN".equals(packet.type) && !packet.settled) {
            int banker = ChatState.RedPackets.niu(packet.money);
            BackendState.User sender = state.userById(packet.senderId);
            for (FindState.Claim claim : packet.claims) {
                if (claim.userId.equals(packet.senderId)) {
                    continue;
                }
                BackendState.User player = state.userById(claim.userId);
                if (player == null || sender == null) {
                    continue;
                }
                if (ChatState.RedPackets.niu(claim.amount) > banker) {
                    sender.balance = sender.balance.subtract(claim.amount);
                    player.balance = player.balance.add(claim.amount);
                    packet.bankerLosses++;
                } else {
                    player.balance = player.balance.subtract(claim.amount);
                    sender.balance = sender.balance.add(claim.amount);
                    packet.bankerWins++;
                }
            }
            packet.settled = true;
        }
        if ("JL".equals(packet.type) && packet.state == 1) {
            FindState.Claim smallest = null;
            for (FindState.Claim claim : packet.claims) {
                if (smallest == null || claim.amount.compareTo(smallest.amount) < 0) {
                    smallest = claim;
                }
            }
            FindState.Room room = state.find.room(packet.roomId);
            BackendState.User next = smallest == null ? null : state.userById(smallest.userId);
            BigDecimal money = BigDecimal.valueOf(room.redMin).setScale(2, RoundingMode.DOWN);
            if (next != null && next.balance.compareTo(money) >= 0) {
                next.balance = next.balance.subtract(money);
                addPacket(state, room, next, money, room.sendPackNum, "", "");
                packet.isContinue = "1";
            } else {
                packet.isContinue = "0";
            }
        }
    }

    /** A packet as the app's GameGetRedPackEntity reads it, seen by the viewer. */
    private static Map<String, Object> detail(BackendState state, FindState.GamePacket packet, BackendState.User viewer) {
        BackendState.User sender = state.userById(packet.senderId);
        FindState.Claim mine = state.find.claimOf(packet, viewer.userId);
        BigDecimal max = null;
        BigDecimal min = null;
        for (FindState.Claim claim : packet.claims) {
            max = max == null || claim.amount.compareTo(max) > 0 ? claim.amount : max;
            min = min == null || claim.amount.compareTo(min) < 0 ? claim.amount : min;
        }
        List<Map<String, Object>> receivers = new ArrayList<>();
        for (FindState.Claim claim : packet.claims) {
            BackendState.User receiver = state.userById(claim.userId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userPic", receiver == null ? "" : receiver.userPic);
            row.put("recUserName", receiver == null ? "" : receiver.userName);
            row.put("recMoney", claim.amount.toPlainString());
            row.put("receiveTime", FindState.time(claim.time).substring(8, 10) + ":" + FindState.time(claim.time).substring(10, 12)
                    + ":" + FindState.time(claim.time).substring(12, 14));
            row.put("banker", claim.userId.equals(packet.senderId) ? 1 : 0);
            row.put("NNnum", "NN".equals(packet.type) ? String.valueOf(ChatState.RedPackets.niu(claim.amount)) : "");
            row.put("packState", claim.hitMine ? 1 : 0);
            row.put("welfareNumState", 0);
            row.put("maxOrMin", packet.state == 0 || packet.claims.size() < 2 ? 0
                    : claim.amount.compareTo(max) == 0 ? 2 : claim.amount.compareTo(min) == 0 ? 1 : 0);
            receivers.add(row);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("receivList", receivers);
        detail.put("sendUserName", sender == null ? "" : sender.userName);
        detail.put("userPic", sender == null ? "" : sender.userPic);
        detail.put("uerId", packet.senderId);
        detail.put("state", packet.state);
        detail.put("redInvalid", String.valueOf(packet.expiresAt));
        detail.put("nowDate", String.valueOf(System.currentTimeMillis()));
        detail.put("money", packet.money.toPlainString());
        detail.put("num", packet.num);
        detail.put("receivNum", packet.claims.size());
        detail.put("sendWinNum", String.valueOf(packet.bankerWins));
        detail.put("sendFaiNum", String.valueOf(packet.bankerLosses));
        detail.put("currentUserMoney", mine == null ? "" : mine.amount.toPlainString());
        detail.put("currentUserWelfareMoney", "0");
        detail.put("currentUserWelfareMoneyState", 0);
        detail.put("mine", packet.mines);
        detail.put("isContinue", packet.isContinue);
        return detail;
    }

    // ---- lottery games ----

    static void registerLottery(final BackendServer server) {
        final BackendState state = server.state;
        final FindState find = state.find;
        server.route("find/gameHalls", request -> {
            long now = System.currentTimeMillis();
            long close = find.issueStart(now) + find.issueMillis - find.closeBeforeDrawMillis;
            List<Map<String, Object>> list = new ArrayList<>();
            for (FindState.LotteryGame game : find.lotteryGames) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("gameType", game.type);
                map.put("gameName", game.name);
                map.put("gameDesc", game.desc);
                map.put("imageUrl", picture(server, "lottery"));
                map.put("GMTcurTime", String.valueOf(now));
                map.put("GMTcloseTime", String.valueOf(close));
                list.add(map);
            }
            return BackendServer.ok(page(list, request.intParam("startRow", 0), request.intParam("pageSize", 0)));
        });
        server.route("find/gameRates", request -> {
            List<Map<String, Object>> rates = new ArrayList<>();
            Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
            for (FindState.BetItem item : find.betItems) {
                Map<String, Object> rate = byType.get(item.proType);
                if (rate == null) {
                    rate = new LinkedHashMap<>();
                    rate.put("proType", item.proType);
                    rate.put("proTypeName", item.proTypeName);
                    rate.put("itemInfo", new ArrayList<Map<String, Object>>());
                    byType.put(item.proType, rate);
                    rates.add(rate);
                }
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("itemID", item.itemId);
                map.put("itemName", item.name);
                map.put("rate", item.rate.toPlainString());
                map.put("ballPost", "0");
                map.put("ball", item.name);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> items = (List<Map<String, Object>>) rate.get("itemInfo");
                items.add(map);
            }
            return BackendServer.ok(rates);
        });
        server.route("find/moneyList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String money : find.moneyList) {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("money", money);
                map.put("picUrl", "");
                list.add(map);
            }
            return BackendServer.ok(list);
        });
        server.route("find/rateAndTime", request -> {
            FindState.LotteryGame game = find.lotteryGame(request.param("gameType"));
            long now = System.currentTimeMillis();
            long start = find.issueStart(now);
            String lastIssue = find.issueId(start - find.issueMillis);
            int[] digits = find.draw(game.type, lastIssue);
            int sum = FindState.sum(digits);
            Map<String, Object> round = new LinkedHashMap<>();
            round.put("issueID", find.issueId(start));
            round.put("lastIssueID", lastIssue);
            round.put("lastResultIssueID", lastIssue);
            round.put("lastResult", digits[0] + "," + digits[1] + "," + digits[2]);
            round.put("resultCount", String.valueOf(sum));
            round.put("returnStr", FindState.describe(sum));
            round.put("gameDes", game.desc);
            round.put("GMTcurTime", String.valueOf(now));
            round.put("GMTcloseTime", String.valueOf(start + find.issueMillis - find.closeBeforeDrawMillis));
            return BackendServer.ok(round);
        });
        server.route("find/placeBet", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            long now = System.currentTimeMillis();
            long start = find.issueStart(now);
            if (!find.issueId(start).equals(request.param("issueId")) || now >= start + find.issueMillis - find.closeBeforeDrawMillis) {
                return BackendServer.fail(40, "本期已封盘");
            }
            // proType_itemID_ballPost@ball@1_amount
            String[] parts = request.param("proStr").split("_");
            FindState.BetItem item = parts.length == 4 ? find.betItem(parts[0], parts[1]) : null;
            if (item == null) {
                return BackendServer.fail(41, "当前游戏出错");
            }
            BigDecimal stake;
            try {
                stake = FindState.money(parts[3]);
            } catch (NumberFormatException e) {
                return BackendServer.fail(42, "请输入投注金额");
            }
            if (stake.signum() <= 0) {
                return BackendServer.fail(42, "请输入投注金额");
            }
            if (user.balance.compareTo(stake) < 0) {
                return BackendServer.fail(43, "余额不足，请先充值");
            }
            user.balance = user.balance.subtract(stake);
            FindState.Bet bet = new FindState.Bet();
            bet.userId = user.userId;
            bet.gameType = find.lotteryGame(request.param("gameType")).type;
            bet.issueId = find.issueId(start);
            bet.item = item;
            bet.stake = stake;
            bet.time = now;
            bet.drawAt = start + find.issueMillis;
            find.bets.add(0, bet);
            bet.record = state.mine.subpages.recordBet(user, bet.gameType, item.name, stake, item.rate.toPlainString(), "下注成功",
                    BigDecimal.ZERO);
            bet.record.issueId = bet.issueId;
            return BackendServer.ok(bet.issueId);
        });
        server.route("find/bettingRecords", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            settleBets(state);
            String today = FindState.time(System.currentTimeMillis()).substring(0, 8);
            int wanted = request.intParam("state", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (FindState.Bet bet : find.bets) {
                boolean ofToday = FindState.time(bet.time).startsWith(today);
                boolean match = wanted == 1 ? ofToday && !bet.settled : wanted == 2 ? ofToday && bet.settled : !ofToday && bet.settled;
                if (bet.userId.equals(user.userId) && bet.gameType.equals(find.lotteryGame(request.param("gameType")).type) && match) {
                    Map<String, Object> map = new LinkedHashMap<>();
                    map.put("productTypeName", find.lotteryGame(bet.gameType).name);
                    map.put("gameTypeName", bet.item.proTypeName);
                    map.put("issueId", bet.issueId);
                    map.put("itemName", bet.item.name);
                    map.put("stakeTotal", bet.stake.toPlainString());
                    map.put("winAmount", bet.win.toPlainString());
                    map.put("rate", bet.item.rate.toPlainString());
                    map.put("orderStateValue", !bet.settled ? "未开奖" : bet.win.signum() > 0 ? "中奖" : "未中奖");
                    map.put("orderDate", FindState.time(bet.time));
                    list.add(map);
                }
            }
            return BackendServer.ok(page(list, request.intParam("startRow", 0), 20));
        });
        server.route("find/lotteryRecords", request -> {
            FindState.LotteryGame game = find.lotteryGame(request.param("gameType"));
            long lastDrawn = find.issueStart(System.currentTimeMillis()) - find.issueMillis;
            int page = request.intParam("page", 0);
            int total = 100;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = page * 10; i < Math.min(total, page * 10 + 10); i++) {
                String issue = find.issueId(lastDrawn - i * find.issueMillis);
                int[] digits = find.draw(game.type, issue);
                int sum = FindState.sum(digits);
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("issueId", issue);
                map.put("resultsStr", digits[0] + "," + digits[1] + "," + digits[2]);
                map.put("resultCount", String.valueOf(sum));
                map.put("returnStr", FindState.describe(sum));
                list.add(map);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", list);
            result.put("total", total);
            return BackendServer.ok(result);
        });
    }

    /** Settles the bets whose issue is drawn: a winning bet pays its stake times the odds. */
    static void settleBets(BackendState state) {
        long now = System.currentTimeMillis();
        for (FindState.Bet bet : state.find.bets) {
            if (!bet.settled && now >= bet.drawAt) {
                int sum = FindState.sum(state.find.draw(bet.gameType, bet.issueId));
                if (FindState.wins(bet.item, sum)) {
                    bet.win = bet.stake.multiply(bet.item.rate).setScale(2, RoundingMode.DOWN);
                    BackendState.User user = state.userById(bet.userId);
                    if (user != null) {
                        user.balance = user.balance.add(bet.win);
                    }
                }
                bet.settled = true;
                bet.record.betStatus = bet.win.signum() > 0 ? "已中奖" : "未中奖";
                bet.record.winAmount = bet.win;
            }
        }
    }

    // ---- helpers ----

    /** A page as BackendServer.page; all rows from startRow on when pageSize is not above 0. */
    private static Map<String, Object> page(List<Map<String, Object>> all, int startRow, int pageSize) {
        return BackendServer.page(all, startRow, pageSize > 0 ? pageSize : all.size());
    }

    private static String picture(BackendServer server, String name) {
        return server.url() + "static/find/" + name + ".png";
    }
}
