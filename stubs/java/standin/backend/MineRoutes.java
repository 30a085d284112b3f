// Stand-in for the app's backend server: the mine area's endpoints.
package standin.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import standin.im.ImCloud;

import static standin.backend.BackendServer.notLoggedIn;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(BackendServer server) {
        registerMine(server);
        registerMineSubpages(server);
    }

    /** The Mine tab and its pages: profile, sign-in, timed red packet, settings, favorites, feedback, help, invite. */
    static void registerMine(final BackendServer server) {
        final BackendState state = server.state;
        final MineState mine = state.mine;

        // ---- the Mine tab ----
        server.route("mine/userInfo", request -> {
            BackendState.User user = state.caller(request);
            return user == null ? notLoggedIn() : BackendServer.ok(user.info());
        });
        server.route("mine/menuTabs", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (String name : mine.menuTabs) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("menuName", name);
                tabs.add(tab);
            }
            return BackendServer.ok(tabs);
        });
        server.route("mine/systemInfo", request -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("gameCollectIsShow", mine.gameCollectIsShow);
            return BackendServer.ok(info);
        });
        server.route("mine/unreadCount", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            Integer count = mine.unreadNotices.get(user.userId);
            Map<String, Object> unread = new LinkedHashMap<>();
            unread.put("count", count == null ? 0 : count);
            return BackendServer.ok(unread);
        });
        server.route("mine/signInfo", request -> {
            BackendState.User user = state.caller(request);
            return user == null ? notLoggedIn() : BackendServer.ok(signInfo(mine, user));
        });
        server.route("mine/sign", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            MineState.SignIn sign = signIn(mine, user);
            String today = day(System.currentTimeMillis());
            if (today.equals(sign.lastDay)) {
                return BackendServer.fail(1, "今天已经签到过了");
            }
            boolean streak = day(System.currentTimeMillis() - 24L * 3600 * 1000).equals(sign.lastDay);
            sign.days = streak && sign.days < 7 ? sign.days + 1 : 1;
            sign.lastDay = today;
            user.balance = user.balance.add(sign.days == 7 ? mine.sevenDaySignIn : mine.oneDaySignIn);
            return BackendServer.ok(signInfo(mine, user));
        });

        // ---- the timed red packet ----
        server.route("mine/timeRed", request -> {
            BackendState.User user = state.caller(request);
            return user == null ? notLoggedIn() : BackendServer.ok(timeRedInfo(mine, user));
        });
        server.route("mine/timeRedList", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            if (mine.timeRed != null) {
                for (Map.Entry<String, BigDecimal> entry : mine.timeRed.receivers.entrySet()) {
                    BackendState.User receiver = state.userById(entry.getKey());
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("userId", entry.getKey());
                    row.put("userName", receiver == null ? "" : receiver.userName);
                    row.put("userPic", receiver == null ? "" : receiver.userPic);
                    row.put("receiveTime", time(mine.timeRed.receiveTimes.get(entry.getKey())));
                    row.put("money", entry.getValue().toPlainString());
                    row.put("sendType", "0");
                    list.add(row);
                }
            }
            return BackendServer.ok(list);
        });
        server.route("mine/receiveTimeRed", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            MineState.TimeRed red = mine.timeRed;
            if (red == null || red.over || !red.sendRecordId.equals(request.param("sendRecordId"))) {
                return BackendServer.fail(1, "当前活动暂未开放，请稍后再试~");
            }
            if (System.currentTimeMillis() < red.sendTime) {
                return BackendServer.fail(1, "活动还未开始");
            }
            if (red.receivers.containsKey(user.userId)) {
                return BackendServer.fail(1, "您已经领取过了");
            }
            if (red.receivers.size() >= red.parts) {
                return BackendServer.fail(1, "红包已被领完");
            }
            BigDecimal taken = BigDecimal.ZERO;
            for (BigDecimal money : red.receivers.values()) {
                taken = taken.add(money);
            }
            BigDecimal share = red.receivers.size() == red.parts - 1 ? red.total.subtract(taken)
                    : red.total.divide(new BigDecimal(red.parts), 2, RoundingMode.DOWN);
            red.receivers.put(user.userId, share);
            red.receiveTimes.put(user.userId, System.currentTimeMillis());
            user.balance = user.balance.add(share);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("money", share.toPlainString());
            return BackendServer.ok(result);
        });

        // ---- profile ----
        server.route("mine/updateName", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            String userName = request.param("userName").trim();
            String realName = request.param("realName").trim();
            if (userName.isEmpty() && realName.isEmpty()) {
                return BackendServer.fail(1, "请输入名称");
            }
            if (realName.contains(" ") || realName.length() > 10) {
                return BackendServer.fail(1, "真实姓名不能包含空格，且不超过10个字");
            }
            if (!userName.isEmpty()) {
                user.userName = userName;
                ImCloud.get().registerAccount(user.thirdAccId, user.thirdToken, userName, null);
            }
            if (!realName.isEmpty()) {
                user.realName = realName;
            }
            return BackendServer.ok(user.info());
        });
        server.route("mine/updateGender", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            String gender = request.param("gender");
            if (!"1".equals(gender) && !"2".equals(gender)) {
                return BackendServer.fail(1, "请选择性别");
            }
            user.gender = gender;
            return BackendServer.ok(user.info());
        });
        server.route("mine/updateAvatar", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            String pic = request.param("userPic");
            if (pic.isEmpty()) {
                return BackendServer.fail(1, "头像上传失败");
            }
            user.userPic = pic;
            ImCloud.get().registerAccount(user.thirdAccId, user.thirdToken, null, pic);
            return BackendServer.ok(user.info());
        });

        // ---- settings ----
        server.route("mine/noDisturb", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            boolean open = "1".equals(request.param("open"));
            String start = request.param("startTime");
            String end = request.param("endTime");
            if (open && (!start.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d"))) {
                return BackendServer.fail(1, "请选择免打扰时间段");
            }
            MineState.NoDisturb dnd = new MineState.NoDisturb();
            dnd.open = open;
            dnd.start = start;
            dnd.end = end;
            mine.noDisturb.put(user.userId, dnd);
            return BackendServer.ok(null);
        });
        server.route("mine/deviceStatus", request -> {
            BackendState.User user = state.caller(request);
            return user == null ? notLoggedIn() : BackendServer.ok(deviceStatus(mine, user));
        });
        server.route("mine/bindDevice", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            String deviceId = request.param("deviceId");
            String bound = mine.boundDevices.get(user.userId);
            if ("0".equals(request.param("type"))) {
                if (deviceId.isEmpty()) {
                    return BackendServer.fail(1, "无法获取设备信息");
                }
                if (bound != null) {
                    return BackendServer.fail(1, bound.equals(deviceId) ? "该设备已绑定"
                            : "账号已绑定其他设备，请先解除绑定");
                }
                mine.boundDevices.put(user.userId, deviceId);
                mine.boundDeviceInfos.put(user.userId, request.param("deviceInfo"));
            } else {
                if (bound == null) {
                    return BackendServer.fail(1, "账号未绑定设备");
                }
                if (!bound.equals(deviceId)) {
                    return BackendServer.fail(1, "只能在已绑定的设备上解除绑定");
                }
                mine.boundDevices.remove(user.userId);
                mine.boundDeviceInfos.remove(user.userId);
            }
            return BackendServer.ok(null);
        });
        server.route("mine/clearDeviceBind", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            if (!user.userId.equals(request.param("userId"))) {
                return BackendServer.fail(1, "只能解除自己的设备绑定");
            }
            if (mine.boundDevices.remove(user.userId) == null) {
                return BackendServer.fail(1, "账号未绑定设备");
            }
            mine.boundDeviceInfos.remove(user.userId);
            return BackendServer.ok(deviceStatus(mine, user));
        });
        server.route("mine/versionList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> version : mine.versions) {
                Map<String, Object> copy = new LinkedHashMap<>(version);
                copy.put("updateAddress", server.url() + "app/static/" + version.get("updateAddress"));
                list.add(copy);
            }
            return BackendServer.ok(list);
        });

        // ---- favorites ----
        server.route("mine/favorites", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            List<MineState.Favorite> all = mine.favoritesOf(user);
            return BackendServer.ok(BackendServer.page(all, request.intParam("startRow", 0),
                    Math.max(1, request.intParam("pageSize", 20))));
        });
        server.route("mine/deleteFavorite", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            List<MineState.Favorite> all = mine.favoritesOf(user);
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).id.equals(request.param("id"))) {
                    all.remove(i);
                    return BackendServer.ok(null);
                }
            }
            return BackendServer.fail(1, "该收藏不存在");
        });

        // ---- feedback, complaints, help ----
        server.route("mine/uploadToken", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            return BackendServer.ok(QiniuRoutes.token(server));
        });
        server.route("mine/feedbackTypes", request -> BackendServer.ok(mine.feedBackTypes));
        server.route("mine/feedback", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            if (request.param("typeId").isEmpty()) {
                return BackendServer.fail(1, "请选择反馈类型");
            }
            if (request.param("content").trim().isEmpty()) {
                return BackendServer.fail(1, "请填写反馈内容");
            }
            mine.feedBacks.add(record(user, request, "typeId", "content", "phone", "imgs", "deviceInfo"));
            return BackendServer.ok(null);
        });
        server.route("mine/complaint", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            if (request.param("content").trim().length() < 10) {
                return BackendServer.fail(1, "问题描述需要填写超过10个字");
            }
            mine.complaints.add(record(user, request, "object", "type", "content", "phone", "url", "imgs", "deviceInfo"));
            return BackendServer.ok(null);
        });
        server.route("mine/helpList", request -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> help : mine.helps) {
                Map<String, String> row = new LinkedHashMap<>(help);
                row.remove("content");
                list.add(row);
            }
            return BackendServer.ok(list);
        });
        server.route("mine/helpDetail", request -> {
            for (Map<String, String> help : mine.helps) {
                if (help.get("id").equals(request.param("id"))) {
                    return BackendServer.ok(help);
                }
            }
            return BackendServer.fail(1, "该问题不存在");
        });

        // ---- invite ----
        server.route("mine/inviteInfo", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            Integer count = mine.invited.get(user.userId);
            int invited = count == null ? 0 : count;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("code", user.userId);
            info.put("url", server.url() + "app/h5/register?inviteCode=" + user.userId);
            info.put("desc", "好友通过您的邀请码注册，您可获得" + mine.inviteReward.toPlainString() + "金币奖励");
            info.put("count", String.valueOf(invited));
            info.put("sumMoney", mine.inviteReward.multiply(new BigDecimal(invited)).toPlainString());
            return BackendServer.ok(info);
        });
        server.route("mine/poster", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            Map<String, Object> poster = new LinkedHashMap<>();
            poster.put("posterUrl", server.url() + "app/mine/static/poster.png");
            poster.put("QQ", 1);
            poster.put("WEIXIN", 1);
            poster.put("XINLANGWEIBO", 1);
            return BackendServer.ok(poster);
        });
        server.route("mine/static/poster.png", request -> new BackendServer.Raw("image/png", poster()));

        // ---- the web pages of the settings page ----
        page(server, "h5/help", "帮助中心", "常见问题请查看“我的”-设置-帮助中心，或联系客服。");
        page(server, "h5/feedback", "意见反馈", "请在“我的”-设置-意见反馈中提交您的建议。");
        page(server, "h5/about", "关于我们", "一款即时通讯应用。");
        page(server, "h5/privacy", "隐私声明", "我们仅在提供服务所必需的范围内使用您的信息。");
        page(server, "h5/protocol", "用户协议", "使用本应用即表示您同意遵守本协议。");
    }

    private static MineState.SignIn signIn(MineState mine, BackendState.User user) {
        MineState.SignIn sign = mine.signIns.get(user.userId);
        if (sign == null) {
            sign = new MineState.SignIn();
            mine.signIns.put(user.userId, sign);
        }
        return sign;
    }

    /** The sign-in state: is_today "1" when signed in today, activeToday the days of the current streak. */
    private static Map<String, Object> signInfo(MineState mine, BackendState.User user) {
        MineState.SignIn sign = signIn(mine, user);
        long now = System.currentTimeMillis();
        boolean today = day(now).equals(sign.lastDay);
        boolean alive = today || day(now - 24L * 3600 * 1000).equals(sign.lastDay);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("is_today", today ? "1" : "0");
        info.put("activeToday", String.valueOf(alive ? sign.days : 0));
        info.put("oneDaySignIn", mine.oneDaySignIn.toPlainString());
        info.put("sevenDaySignIn", mine.sevenDaySignIn.toPlainString());
        return info;
    }

    /**
     * The timed red packet as the caller sees it: state "1" when there is one; status 0 before it opens, 1 open,
     * 2 all taken, 3 over; the caller's share when taken.
     */
    private static Map<String, Object> timeRedInfo(MineState mine, BackendState.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        MineState.TimeRed red = mine.timeRed;
        long now = System.currentTimeMillis();
        if (red == null) {
            info.put("state", "0");
            return info;
        }
        String status = red.over ? "3" : now < red.sendTime ? "0" : red.receivers.size() < red.parts ? "1" : "2";
        BigDecimal mineShare = red.receivers.get(user.userId);
        info.put("state", "1");
        info.put("status", status);
        info.put("sendTimeLong", red.sendTime);
        info.put("nowTime", now);
        info.put("send_record_id", red.sendRecordId);
        info.put("receiveState", mineShare == null ? "0" : "1");
        info.put("money", mineShare == null ? "" : mineShare.toPlainString());
        info.put("desc", red.desc);
        return info;
    }

    /** userStatus 0: the account is bound to a device; 1: it is not. */
    private static Map<String, Object> deviceStatus(MineState mine, BackendState.User user) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("userStatus", mine.boundDevices.containsKey(user.userId) ? 0 : 1);
        return status;
    }

    private static Map<String, String> record(BackendState.User user, BackendServer.Request request, String... names) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("userId", user.userId);
        for (String name : names) {
            record.put(name, request.param(name));
        }
        record.put("time", time(System.currentTimeMillis()));
        return record;
    }

    private static String day(long millis) {
        return stamp(millis, "yyyyMMdd");
    }

    private static String time(Long millis) {
        return millis == null ? "" : stamp(millis, "yyyy-MM-dd HH:mm:ss");
    }

    private static void page(BackendServer server, String path, final String title, final String text) {
        final String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        server.route(path, request -> new BackendServer.Raw("text/html; charset=utf-8",
                html.getBytes(StandardCharsets.UTF_8)));
    }

    /** The invite poster: a plain placeholder picture. */
    private static byte[] poster() throws java.io.IOException {
        BufferedImage image = new BufferedImage(300, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE53935));
        g.fillRect(0, 0, 300, 480);
        g.setColor(Color.WHITE);
        g.fillRoundRect(50, 140, 200, 200, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The Mine tab's sub-pages: wallet (balance, recharge, withdrawal, details, pay password), exchange mall, promotions,
     * tasks, announcements and messages, game records. Money moves in the users' balances; every movement is recorded.
     */
    static void registerMineSubpages(final BackendServer server) {
        final BackendState state = server.state;
        final MineState.Subpages pages = state.mine.subpages;

        // ---- pictures of goods, promotions, tasks and channels: one solid colour (?c=RRGGBB) ----
        server.route("static/mine/picture.png", request -> new BackendServer.Raw("image/png", picture(request.param("c"))));

        // ---- wallet ----
        server.route("mine/amountLimit", request -> {
            boolean recharge = "recharge".equals(request.param("type"));
            Map<String, Object> limit = new LinkedHashMap<>();
            limit.put("minValue", recharge ? pages.rechargeMin : pages.withdrawalMin);
            limit.put("des", recharge ? pages.rechargeDes : pages.withdrawalDes);
            limit.put("accountType", recharge ? "0,1,2,3" : pages.withdrawalAccountTypes);
            List<Map<String, Object>> values = new ArrayList<>();
            for (String value : recharge ? pages.rechargePresets : pages.withdrawalPresets) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("limitValue", value);
                values.add(item);
            }
            limit.put("limitValueList", values);
            return BackendServer.ok(limit);
        });
        server.route("mine/payPassages", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> passage : pages.passages) {
                list.add(withServer(server, passage));
            }
            return BackendServer.ok(list);
        });
        server.route("mine/bankList", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String bank : pages.banks) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("bankName", bank);
                list.add(item);
            }
            return BackendServer.ok(list);
        });
        server.route("mine/recharge", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            Map<String, Object> passage = null;
            for (Map<String, Object> p : pages.passages) {
                if (p.get("id").equals(request.param("bankId"))) {
                    passage = p;
                }
            }
            if (passage == null) {
                return BackendServer.fail(1, "请选择充值方式");
            }
            BigDecimal amount = amountOf(request.param("rechargeAmount"));
            if (amount == null || amount.signum() <= 0) {
                return BackendServer.fail(1, "请输入充值金额");
            }
            if (amount.compareTo(new BigDecimal(pages.rechargeMin)) < 0) {
                return BackendServer.fail(1, "最低充值金额" + pages.rechargeMin + "金币");
            }
            if (amount.compareTo(new BigDecimal((String) passage.get("inMin"))) < 0
                    || amount.compareTo(new BigDecimal((String) passage.get("inMax"))) > 0) {
                return BackendServer.fail(1, "当前通道充值范围是" + passage.get("inMin") + "~" + passage.get("inMax") + "元");
            }
            if (request.param("bankAccount").trim().isEmpty()) {
                return BackendServer.fail(1, "请输入付款账号");
            }
            MineState.Subpages.Recharge recharge = new MineState.Subpages.Recharge();
            recharge.user = user;
            recharge.passName = (String) passage.get("passName");
            recharge.amount = amount;
            pages.recharges.add(recharge);
            message(state, user, "充值申请已提交", "您通过" + recharge.passName + "充值的" + amount.toPlainString()
                    + "金币已提交，请等待服务器确认到账。");
            return BackendServer.ok(new LinkedHashMap<String, Object>());
        });
        server.route("mine/withdraw", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            Map<String, Object> refused = checkPayPwd(pages, user, request.param("outPassword"));
            if (refused != null) {
                return refused;
            }
            BigDecimal amount = amountOf(request.param("outAmount"));
            if (amount == null || amount.signum() <= 0) {
                return BackendServer.fail(1, "提现金额必须大于0");
            }
            if (amount.compareTo(new BigDecimal(pages.withdrawalMin)) < 0) {
                return BackendServer.fail(1, "最小提现金额" + pages.withdrawalMin);
            }
            if (amount.compareTo(user.balance) > 0) {
                return BackendServer.fail(1, "可提余额不足");
            }
            if (request.param("outName").trim().isEmpty()) {
                return BackendServer.fail(1, "请先前往个人信息中填写真实姓名");
            }
            if (request.param("outAccount").trim().isEmpty()) {
                return BackendServer.fail(1, "请输入收款账号");
            }
            String outType = request.param("outType");
            if (!pages.withdrawalAccountTypes.contains(outType)) {
                return BackendServer.fail(1, "不支持该提现方式");
            }
            if ("0".equals(outType) && request.param("bankName").trim().isEmpty()) {
                return BackendServer.fail(1, "请输入银行名称");
            }
            user.balance = user.balance.subtract(amount);
            pages.addWalletRecord(user, "withdraw", BigDecimal.ZERO, amount);
            String way = "1".equals(outType) ? "微信" : "2".equals(outType) ? "支付宝" : request.param("bankName");
            message(state, user, "提现申请已受理", "您提现到" + way + "（" + request.param("outAccount") + "）的"
                    + amount.toPlainString() + "金币已从余额中扣除，当前余额" + user.balance.toPlainString() + "金币。");
            return BackendServer.ok(new LinkedHashMap<String, Object>());
        });
        server.route("mine/walletDetails", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            String accType = request.param("accType");
            String startDate = request.param("startDate");
            String endDate = request.param("endDate");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = pages.walletRecords.size() - 1; i >= 0; i--) {
                MineState.Subpages.WalletRecord record = pages.walletRecords.get(i);
                if (!record.userId.equals(user.userId) || (!accType.isEmpty() && !accType.equals(record.accType))
                        || !inDays(record.time, startDate, endDate)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                String name = pages.walletTypes.get(record.accType);
                row.put("accTypeName", name == null ? record.accType : name);
                row.put("operDate", stamp(record.time, "yyyy-MM-dd HH:mm:ss"));
                row.put("amountIn", record.amountIn.doubleValue());
                row.put("amountOut", record.amountOut.doubleValue());
                rows.add(row);
            }
            return BackendServer.ok(BackendServer.page(rows, request.intParam("startRow", 0),
                    request.intParam("pageSize", 20)));
        });
        server.route("mine/walletTypes", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> type : pages.walletTypes.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", type.getKey());
                item.put("value", type.getValue());
                list.add(item);
            }
            return BackendServer.ok(list);
        });
        server.route("mine/setPayPwd", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            String payPwd = request.param("payPwd");
            if (!payPwd.matches("\\d{6}")) {
                return BackendServer.fail(1, "密码必须由6位数字组成");
            }
            if (!user.payPwd.isEmpty()) {
                return BackendServer.fail(1, "支付密码已设置，请在钱包中修改");
            }
            user.payPwd = payPwd;
            pages.payPwdErrors.remove(user.userId);
            return BackendServer.ok(new LinkedHashMap<String, Object>());
        });
        server.route("mine/changePayPwd", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            if (user.payPwd.isEmpty()) {
                return BackendServer.fail(1, "请先设置支付密码");
            }
            if (!user.payPwd.equals(request.param("oldPwd"))) {
                return BackendServer.fail(1, "原支付密码错误");
            }
            String newPwd = request.param("newPwd");
            if (!newPwd.matches("\\d{6}")) {
                return BackendServer.fail(1, "密码必须由6位数字组成");
            }
            user.payPwd = newPwd;
            pages.payPwdErrors.remove(user.userId);
            return BackendServer.ok(new LinkedHashMap<String, Object>());
        });
        server.route("mine/checkPayPwd", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            Map<String, Object> refused = checkPayPwd(pages, user, request.param("payPwd"));
            return refused != null ? refused : BackendServer.ok(payPwdTries(pages, user));
        });

        // ---- exchange mall ----
        server.route("mine/goods", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> item : pages.goods) {
                rows.add(withServer(server, item));
            }
            int size = request.intParam("pageSize", 20);
            return BackendServer.ok(BackendServer.page(rows, request.intParam("pageIndex", 0) * size, size));
        });
        server.route("mine/goodsDetail", request -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> item : pages.goods) {
                if (item.get("id").equals(request.param("shopId"))) {
                    found.add(withServer(server, item));
                }
            }
            return found.isEmpty() ? BackendServer.fail(1, "商品不存在") : BackendServer.ok(found);
        });
        server.route("mine/exchangeGoods", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            Map<String, Object> item = null;
            for (Map<String, Object> g : pages.goods) {
                if (g.get("id").equals(request.param("shopId"))) {
                    item = g;
                }
            }
            if (item == null) {
                return BackendServer.fail(1, "商品不存在");
            }
            if (request.param("receiveName").trim().isEmpty() || request.param("receivePhone").trim().isEmpty()
                    || request.param("receiveAddr").trim().isEmpty()) {
                return BackendServer.fail(1, "请填写完整的收件信息");
            }
            BigDecimal price = new BigDecimal((String) item.get("price"));
            if (price.compareTo(user.balance) > 0) {
                return BackendServer.fail(1, "金币余额不足");
            }
            user.balance = user.balance.subtract(price);
            pages.addWalletRecord(user, "exchange", BigDecimal.ZERO, price);
            MineState.Subpages.Order order = new MineState.Subpages.Order();
            order.id = pages.newId();
            order.userId = user.userId;
            Map<String, Object> snapshot = withServer(server, item);
            order.goodsSnapshot = new com.google.gson.Gson().toJson(snapshot);
            order.receiveName = request.param("receiveName");
            order.receivePhone = request.param("receivePhone");
            order.receiveAddr = request.param("receiveAddr");
            order.memo = request.param("memo");
            order.time = System.currentTimeMillis();
            pages.orders.add(0, order);
            message(state, user, "兑换成功", "您已使用" + price.toPlainString() + "金币兑换" + item.get("name") + "，请等待发货。");
            return BackendServer.ok(new LinkedHashMap<String, Object>());
        });
        server.route("mine/orders", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MineState.Subpages.Order order : pages.orders) {
                if (order.userId.equals(user.userId)) {
                    rows.add(orderInfo(order));
                }
            }
            int size = request.intParam("pageSize", 10);
            return BackendServer.ok(BackendServer.page(rows, request.intParam("pageIndex", 0) * size, size));
        });
        server.route("mine/orderDetail", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            for (MineState.Subpages.Order order : pages.orders) {
                if (order.userId.equals(user.userId) && order.id.equals(request.param("orderId"))) {
                    List<Map<String, Object>> found = new ArrayList<>();
                    found.add(orderInfo(order));
                    return BackendServer.ok(found);
                }
            }
            return BackendServer.fail(1, "订单不存在");
        });

        // ---- promotions ----
        server.route("mine/activities", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> activity : pages.activities) {
                Map<String, Object> row = withServer(server, activity);
                row.remove("applyLimit");
                rows.add(row);
            }
            return BackendServer.ok(BackendServer.page(rows, request.intParam("page", 0) * PAGE_SIZE, PAGE_SIZE));
        });
        server.route("mine/activityApplyInfo", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            Map<String, Object> activity = activityOf(pages, request.param("id"));
            if (activity == null) {
                return BackendServer.fail(1, "活动不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("applyForChannel", 0);
            info.put("userApplyNum", applyLeft(pages, activity, user));
            return BackendServer.ok(info);
        });
        server.route("mine/applyActivity", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            Map<String, Object> activity = activityOf(pages, request.param("id"));
            if (activity == null) {
                return BackendServer.fail(1, "活动不存在");
            }
            if (applyLeft(pages, activity, user) == 0) {
                return BackendServer.fail(1, "已达最大申请次数");
            }
            MineState.Subpages.Application application = new MineState.Subpages.Application();
            application.id = pages.newId();
            application.userId = user.userId;
            application.activityId = (String) activity.get("id");
            application.title = (String) activity.get("title");
            application.time = System.currentTimeMillis();
            pages.applications.add(0, application);
            message(state, user, "活动申请已提交", "您申请的活动“" + application.title + "”已提交，请耐心等待客服处理。");
            return BackendServer.ok(new LinkedHashMap<String, Object>());
        });
        server.route("mine/applyRecords", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            boolean handled = "1".equals(request.param("status"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MineState.Subpages.Application application : pages.applications) {
                if (application.userId.equals(user.userId) && (application.state != 0) == handled) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", application.id);
                    row.put("state", application.state);
                    row.put("title", application.title);
                    row.put("createTime", stamp(application.time, "yyyy-MM-dd HH:mm"));
                    rows.add(row);
                }
            }
            return BackendServer.ok(BackendServer.page(rows, request.intParam("page", 0) * PAGE_SIZE, PAGE_SIZE));
        });

        // ---- tasks ----
        server.route("mine/taskConfig", request -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("taskDesc", pages.taskDesc);
            return BackendServer.ok(config);
        });
        server.route("mine/tasks", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> task : pages.tasks) {
                Map<String, Object> row = withServer(server, task);
                row.remove("maxNum");
                rows.add(row);
            }
            return BackendServer.ok(BackendServer.page(rows, request.intParam("page", 0) * PAGE_SIZE, PAGE_SIZE));
        });
        server.route("mine/taskScroll", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> task : pages.tasks) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("taskName", task.get("taskName"));
                row.put("coin", task.get("coin"));
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });
        server.route("mine/taskDetail", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            Map<String, Object> task = taskOf(pages, request.param("id"));
            if (task == null) {
                return BackendServer.fail(1, "任务不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("maxNum", doneCount(pages, task, user) >= (Integer) task.get("maxNum"));
            return BackendServer.ok(detail);
        });
        server.route("mine/submitTask", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            Map<String, Object> task = taskOf(pages, request.param("taskId"));
            if (task == null) {
                return BackendServer.fail(1, "任务不存在");
            }
            if (request.param("content").trim().isEmpty() || request.param("imgs").trim().isEmpty()) {
                return BackendServer.fail(1, "请上传完成任务证明的图片，并填写验证需要的说明文字");
            }
            if (doneCount(pages, task, user) >= (Integer) task.get("maxNum")) {
                return BackendServer.fail(1, "已达最大完成次数");
            }
            MineState.Subpages.TaskSubmission submission = new MineState.Subpages.TaskSubmission();
            submission.id = pages.newId();
            submission.taskId = (String) task.get("id");
            submission.taskName = (String) task.get("taskName");
            submission.userId = user.userId;
            submission.content = request.param("content");
            submission.imgs = request.param("imgs");
            submission.coin = (String) task.get("coin");
            submission.time = System.currentTimeMillis();
            pages.taskSubmissions.add(0, submission);
            return BackendServer.ok(new LinkedHashMap<String, Object>());
        });
        server.route("mine/myTasks", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MineState.Subpages.TaskSubmission submission : pages.taskSubmissions) {
                if (submission.userId.equals(user.userId)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("taskId", submission.taskId);
                    row.put("taskName", submission.taskName);
                    row.put("desc", submission.content);
                    row.put("imgs", submission.imgs);
                    row.put("coin", submission.coin);
                    row.put("status", submission.status);
                    rows.add(row);
                }
            }
            return BackendServer.ok(BackendServer.page(rows, request.intParam("page", 0) * PAGE_SIZE, PAGE_SIZE));
        });
        server.route("mine/taskStatistics", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            String today = stamp(System.currentTimeMillis(), "yyyyMMdd");
            BigDecimal day = BigDecimal.ZERO;
            BigDecimal all = BigDecimal.ZERO;
            for (MineState.Subpages.TaskSubmission submission : pages.taskSubmissions) {
                if (submission.userId.equals(user.userId) && submission.status == 1) {
                    all = all.add(new BigDecimal(submission.coin));
                    if (today.equals(stamp(submission.time, "yyyyMMdd"))) {
                        day = day.add(new BigDecimal(submission.coin));
                    }
                }
            }
            Map<String, Object> statistics = new LinkedHashMap<>();
            statistics.put("sumDay", day.doubleValue());
            statistics.put("sumAll", all.doubleValue());
            return BackendServer.ok(statistics);
        });

        // ---- announcements (for everybody) and messages (for the caller) ----
        server.route("mine/announcements", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            state.mine.unreadNotices.put(user.userId, pages.unreadCount(user));
            return BackendServer.ok(BackendServer.page(noticeRows(pages.announcements, user, false),
                    request.intParam("page", 0) * PAGE_SIZE, PAGE_SIZE));
        });
        server.route("mine/messages", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            state.mine.unreadNotices.put(user.userId, pages.unreadCount(user));
            return BackendServer.ok(BackendServer.page(noticeRows(pages.messages, user, true),
                    request.intParam("page", 0) * PAGE_SIZE, PAGE_SIZE));
        });
        server.route("mine/announcementDetail", request -> noticeDetail(state, pages.announcements, request, false));
        server.route("mine/messageDetail", request -> noticeDetail(state, pages.messages, request, true));

        // ---- game records ----
        server.route("mine/profitSummary", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            String start = request.param("startDate");
            String end = request.param("endDate");
            FindRoutes.settleBets(state);
            BigDecimal[] room = {BigDecimal.ZERO, BigDecimal.ZERO};
            BigDecimal[] group = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (MineState.Subpages.RedPacketRecord record : pages.redPackets) {
                BigDecimal[] sums = "room".equals(record.place) ? room : group;
                if (record.senderId.equals(user.userId) && inDays(record.time, start, end)) {
                    sums[0] = sums[0].add(record.money);
                }
                for (MineState.Subpages.Receiver receiver : record.receivers) {
                    if (receiver.userId.equals(user.userId) && inDays(receiver.time, start, end)) {
                        sums[1] = sums[1].add(receiver.money);
                    }
                }
            }
            BigDecimal[] small = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (MineState.Subpages.Bet bet : pages.bets) {
                if (bet.userId.equals(user.userId) && inDays(bet.time, start, end)) {
                    small[0] = small[0].add(bet.betMoney);
                    small[1] = small[1].add(bet.winAmount);
                }
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("result", profit(room[0].add(group[0]).add(small[0]), room[1].add(group[1]).add(small[1])));
            summary.put("roomGame", profit(room[0], room[1]));
            summary.put("groupGame", profit(group[0], group[1]));
            summary.put("xGame", profit(small[0], small[1]));
            return BackendServer.ok(summary);
        });
        server.route("mine/hallRooms", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (FindState.Room room : state.find.rooms) {
                if (room.type.equals(request.param("type"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("gameName", room.name);
                    rows.add(row);
                }
            }
            return BackendServer.ok(rows);
        });
        server.route("mine/hallRecords", request -> redPacketRecords(state, request, "room", request.param("redType"),
                request.param("keyword")));
        server.route("mine/groupRecords", request -> redPacketRecords(state, request, "group", request.param("sendType"),
                request.param("teamId")));
        server.route("mine/redPacketReceivers", request -> {
            if (state.caller(request) == null) {
                return needLogin();
            }
            for (MineState.Subpages.RedPacketRecord record : pages.redPackets) {
                if (record.id.equals(request.param("id"))) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (MineState.Subpages.Receiver receiver : record.receivers) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("receiveId", receiver.userId);
                        row.put("money", receiver.money.toPlainString());
                        row.put("payOdds", receiver.payOdds);
                        row.put("receiveTime", stamp(receiver.time, "yyyy-MM-dd HH:mm:ss"));
                        rows.add(row);
                    }
                    return BackendServer.ok(rows);
                }
            }
            return BackendServer.fail(1, "红包记录不存在");
        });
        server.route("mine/smallGameTypes", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (FindState.LotteryGame game : state.find.lotteryGames) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("gameName", game.name);
                row.put("gameType", game.type);
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });
        server.route("mine/smallGameRecords", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return needLogin();
            }
            String start = request.param("startTime");
            String end = request.param("endTime");
            String status = request.param("betStatus");
            FindRoutes.settleBets(state);
            BigDecimal sum = BigDecimal.ZERO;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = pages.bets.size() - 1; i >= 0; i--) {
                MineState.Subpages.Bet bet = pages.bets.get(i);
                String when = stamp(bet.time, "yyyyMMddHHmmss");
                if (!bet.userId.equals(user.userId) || !bet.gameType.equals(request.param("gameType"))
                        || (!status.isEmpty() && !status.equals(bet.betStatus))
                        || (!start.isEmpty() && when.compareTo(start) < 0) || (!end.isEmpty() && when.compareTo(end) > 0)) {
                    continue;
                }
                sum = sum.add(bet.betMoney);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("issueId", bet.issueId);
                row.put("betStatus", bet.betStatus);
                row.put("orderDate", when);
                row.put("productTypeName", state.find.lotteryGame(bet.gameType).name);
                row.put("itemName", bet.itemName);
                row.put("betMoney", bet.betMoney.toPlainString());
                row.put("rate", bet.rate);
                row.put("winAmount", bet.winAmount.toPlainString());
                rows.add(row);
            }
            Map<String, Object> slice = BackendServer.page(rows, request.intParam("page", 0) * PAGE_SIZE, PAGE_SIZE);
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("sumMoney", sum.toPlainString());
            summary.put("total", slice.get("total"));
            summary.put("resultList", slice.get("list"));
            return BackendServer.ok(summary);
        });
    }

    /** Rows in a page of the sub-pages' lists (page numbers from 0). */
    private static final int PAGE_SIZE = 10;

    private static Map<String, Object> needLogin() {
        return BackendServer.fail(401, "请先登录");
    }

    private static BigDecimal amountOf(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String stamp(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** Whether the moment falls between the two days (yyyyMMdd, either may be empty), both included. */
    private static boolean inDays(long millis, String start, String end) {
        String day = stamp(millis, "yyyyMMdd");
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    /** A copy of the stored item with "{server}" in its text values replaced by the server's address. */
    private static Map<String, Object> withServer(BackendServer server, Map<String, Object> item) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : item.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof String ? ((String) value).replace("{server}", server.url()) : value);
        }
        return copy;
    }

    /** null when the pay password is right (the wrong tries are cleared); otherwise the refusal to answer. */
    static Map<String, Object> checkPayPwd(MineState.Subpages pages, BackendState.User user, String payPwd) {
        if (user.payPwd.isEmpty()) {
            return BackendServer.fail(1, "请先设置支付密码");
        }
        Integer errors = pages.payPwdErrors.get(user.userId);
        int made = errors == null ? 0 : errors;
        if (made >= MineState.Subpages.MAX_PAY_PWD_ERRORS) {
            Map<String, Object> refused = BackendServer.fail(2, "支付密码错误次数过多，请联系客服修改支付密码");
            refused.put("result", payPwdTries(pages, user));
            return refused;
        }
        if (!user.payPwd.equals(payPwd)) {
            pages.payPwdErrors.put(user.userId, made + 1);
            Map<String, Object> refused = BackendServer.fail(2, "支付密码错误");
            refused.put("result", payPwdTries(pages, user));
            return refused;
        }
        pages.payPwdErrors.remove(user.userId);
        return null;
    }

    private static Map<String, Object> payPwdTries(MineState.Subpages pages, BackendState.User user) {
        Integer errors = pages.payPwdErrors.get(user.userId);
        Map<String, Object> tries = new LinkedHashMap<>();
        tries.put("maxPwdErrCount", MineState.Subpages.MAX_PAY_PWD_ERRORS);
        tries.put("errPayPwdCount", errors == null ? 0 : errors);
        return tries;
    }

    /** A message to the user; the unread count of the Mine tab follows. */
    private static void message(BackendState state, BackendState.User user, String title, String content) {
        state.mine.subpages.addMessage(user, title, content);
        state.mine.unreadNotices.put(user.userId, state.mine.subpages.unreadCount(user));
    }

    private static List<Map<String, Object>> noticeRows(List<MineState.Subpages.Notice> notices, BackendState.User user,
                                                        boolean own) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MineState.Subpages.Notice notice : notices) {
            if (!own || user.userId.equals(notice.userId)) {
                rows.add(noticeInfo(notice, user));
            }
        }
        return rows;
    }

    private static Map<String, Object> noticeInfo(MineState.Subpages.Notice notice, BackendState.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", notice.id);
        info.put("title", notice.title);
        info.put("content", notice.content);
        info.put("sendTime", stamp(notice.time, "yyyyMMddHHmmss"));
        info.put("viewState", notice.readBy.contains(user.userId) ? "1" : "0");
        info.put("imgs", notice.imgs);
        return info;
    }

    /** The announcement or message, marked read by the caller. */
    private static Map<String, Object> noticeDetail(BackendState state, List<MineState.Subpages.Notice> notices,
                                                    BackendServer.Request request, boolean own) {
        BackendState.User user = state.caller(request);
        if (user == null) {
            return needLogin();
        }
        for (MineState.Subpages.Notice notice : notices) {
            if (notice.id.equals(request.param("id")) && (!own || user.userId.equals(notice.userId))) {
                notice.readBy.add(user.userId);
                state.mine.unreadNotices.put(user.userId, state.mine.subpages.unreadCount(user));
                return BackendServer.ok(noticeInfo(notice, user));
            }
        }
        return BackendServer.fail(1, "内容不存在或已删除");
    }

    private static Map<String, Object> orderInfo(MineState.Subpages.Order order) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", order.id);
        info.put("goodsSnapshot", order.goodsSnapshot);
        info.put("receiveName", order.receiveName);
        info.put("receivePhone", order.receivePhone);
        info.put("receiveAddr", order.receiveAddr);
        info.put("memo", order.memo);
        info.put("status", order.status);
        return info;
    }

    private static Map<String, Object> activityOf(MineState.Subpages pages, String id) {
        for (Map<String, Object> activity : pages.activities) {
            if (activity.get("id").equals(id)) {
                return activity;
            }
        }
        return null;
    }

    /** How often the user may still apply for the promotion (-1: no limit). */
    private static int applyLeft(MineState.Subpages pages, Map<String, Object> activity, BackendState.User user) {
        int limit = (Integer) activity.get("applyLimit");
        if (limit < 0) {
            return -1;
        }
        int made = 0;
        for (MineState.Subpages.Application application : pages.applications) {
            if (application.userId.equals(user.userId) && application.activityId.equals(activity.get("id"))) {
                made++;
            }
        }
        return Math.max(0, limit - made);
    }

    private static Map<String, Object> taskOf(MineState.Subpages pages, String id) {
        for (Map<String, Object> task : pages.tasks) {
            if (task.get("id").equals(id)) {
                return task;
            }
        }
        return null;
    }

    /** The user's proofs for the task that are being checked or were accepted. */
    private static int doneCount(MineState.Subpages pages, Map<String, Object> task, BackendState.User user) {
        int count = 0;
        for (MineState.Subpages.TaskSubmission submission : pages.taskSubmissions) {
            if (submission.userId.equals(user.userId) && submission.taskId.equals(task.get("id")) && submission.status != 2) {
                count++;
            }
        }
        return count;
    }

    private static Map<String, Object> profit(BigDecimal spent, BigDecimal won) {
        Map<String, Object> sums = new LinkedHashMap<>();
        sums.put("profitAndLoss", won.subtract(spent));
        sums.put("totalExpenses", spent.toPlainString());
        sums.put("totalRevenue", won.toPlainString());
        return sums;
    }

    /**
     * The caller's red packets of one game in the hall ("room") or in groups ("group"): those sent ("send") or
     * grabbed ("receive"), in a room or group (where: "" for all), between two moments (yyyy-MM-dd HH:mm:ss).
     */
    private static Map<String, Object> redPacketRecords(BackendState state, BackendServer.Request request, String place,
                                                        String mode, String where) {
        BackendState.User user = state.caller(request);
        if (user == null) {
            return needLogin();
        }
        MineState.Subpages pages = state.mine.subpages;
        boolean sent = !"receive".equals(mode);
        String start = request.param("startTime");
        String end = request.param("endTime");
        BigDecimal sum = BigDecimal.ZERO;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = pages.redPackets.size() - 1; i >= 0; i--) {
            MineState.Subpages.RedPacketRecord record = pages.redPackets.get(i);
            String at = "room".equals(place) ? record.room : record.groupId;
            String when = stamp(record.time, "yyyy-MM-dd HH:mm:ss");
            if (!place.equals(record.place) || !record.game.equals(request.param("type"))
                    || (!where.isEmpty() && !where.equals(at))
                    || (!start.isEmpty() && when.compareTo(start) < 0) || (!end.isEmpty() && when.compareTo(end) > 0)) {
                continue;
            }
            BigDecimal money = null;
            if (sent && record.senderId.equals(user.userId)) {
                money = record.money;
            } else if (!sent) {
                for (MineState.Subpages.Receiver receiver : record.receivers) {
                    if (receiver.userId.equals(user.userId)) {
                        money = money == null ? receiver.money : money.add(receiver.money);
                    }
                }
            }
            if (money == null) {
                continue;
            }
            sum = sum.add(money);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", record.id);
            row.put("sendName", record.senderName);
            row.put("sendId", record.senderId);
            row.put("money", money.toPlainString());
            row.put("gameName", "room".equals(place) ? record.room : record.game);
            row.put("groupId", record.groupId);
            row.put("sendTime", when);
            row.put("num", String.valueOf(record.num));
            rows.add(row);
        }
        Map<String, Object> slice = BackendServer.page(rows, request.intParam("page", 0) * PAGE_SIZE, PAGE_SIZE);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("sumMoney", sum.toPlainString());
        summary.put("total", slice.get("total"));
        summary.put("resultList", slice.get("list"));
        return BackendServer.ok(summary);
    }

    /** A picture of one colour (RRGGBB; grey when none is given). */
    private static byte[] picture(String colour) throws java.io.IOException {
        int rgb = 0x9E9E9E;
        try {
            rgb = Integer.parseInt(colour, 16);
        } catch (NumberFormatException e) {
            rgb = 0x9E9E9E;
        }
        return BackendServer.picture(240, 240, new Color(rgb));
    }
}
