// Stand-in for the app's backend server: the contact area's endpoints.
package standin.backend;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.im.ImCloud;

import static standin.backend.BackendServer.notLoggedIn;

/**
 * Customer service, subscription accounts (follow, unfollow, their articles) and joining a team through the server.
 * Friends, the black list and the teams themselves are the IM cloud's.
 */
final class ContactRoutes {
    private ContactRoutes() {
    }

    static void register(final BackendServer server) {
        final BackendState state = server.state;
        final ContactState contact = state.contact;
        seed(server);

        // the advanced-team row and the profile save: open to a logged-in user
        server.route("contact/advancedTeam", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(null));
        server.route("contact/save", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(null));
        server.route("contact/applyState", request -> state.caller(request) == null ? notLoggedIn()
                : BackendServer.ok(null));

        // joining a team: the joiner greets the team (which fails when there is no such team), then is a member
        server.route("contact/requestJoin", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            String teamId = request.param("teamId");
            if (teamId.isEmpty()) {
                return BackendServer.fail(1, "群ID不能为空");
            }
            if (!user.thirdAccId.equals(request.param("accountId"))) {
                return BackendServer.fail(1, "账号信息有误");
            }
            List<String> joined = contact.joins.get(user.userId);
            if (joined != null && joined.contains(teamId)) {
                return BackendServer.fail(1, "你已经在群里了");
            }
            if (!ImCloud.get().deliver(user.thirdAccId,
                    MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, user.userName + "加入了群聊"))) {
                return BackendServer.fail(1, "该群不存在");
            }
            ImCloud.get().createTeam(teamId, user.thirdAccId, null, Collections.singletonList(user.thirdAccId));
            if (joined == null) {
                joined = new ArrayList<>();
                contact.joins.put(user.userId, joined);
            }
            joined.add(teamId);
            return BackendServer.ok(null);
        });
        server.route("contact/teamEvents", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            List<String> joined = contact.joins.get(user.userId);
            return BackendServer.ok(joined == null ? new ArrayList<String>() : new ArrayList<>(joined));
        });

        server.route("contact/customers", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            List<Map<String, Object>> customers = new ArrayList<>();
            for (String userId : contact.customers) {
                BackendState.User customer = state.userById(userId);
                if (customer != null) {
                    customers.add(customer.info());
                }
            }
            return BackendServer.ok(customers);
        });

        // the subscriptions the caller follows, a page
        server.route("contact/subscriptions", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            List<Object> followed = new ArrayList<>();
            for (ContactState.Subscription sub : contact.subscriptions.values()) {
                if (sub.followedBy(user.userId)) {
                    followed.add(subscription(sub, true));
                }
            }
            return BackendServer.ok(BackendServer.page(followed, request.intParam("startRow", 0),
                    request.intParam("pageSize", 20)));
        });
        // one subscription's articles, newest first, a page
        server.route("contact/subArticles", request -> {
            if (state.caller(request) == null) {
                return notLoggedIn();
            }
            ContactState.Subscription sub = contact.subscriptions.get(request.param("subId"));
            if (sub == null) {
                return BackendServer.fail(1, "订阅号不存在");
            }
            List<Object> articles = new ArrayList<>();
            for (int i = sub.articles.size() - 1; i >= 0; i--) {
                articles.add(article(sub, sub.articles.get(i)));
            }
            return BackendServer.ok(BackendServer.page(articles, request.intParam("startRow", 0),
                    request.intParam("pageSize", 10)));
        });
        server.route("contact/subInfo", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            ContactState.Subscription sub = contact.subscriptions.get(request.param("id"));
            if (sub == null) {
                return BackendServer.fail(1, "订阅号不存在");
            }
            return BackendServer.ok(subscription(sub, sub.followedBy(user.userId)));
        });
        // operate 1 follows, 0 unfollows
        server.route("contact/subOperate", request -> {
            BackendState.User user = state.caller(request);
            if (user == null) {
                return notLoggedIn();
            }
            ContactState.Subscription sub = contact.subscriptions.get(request.param("id"));
            if (sub == null) {
                return BackendServer.fail(1, "订阅号不存在");
            }
            String operate = request.param("operate");
            if (!operate.equals("0") && !operate.equals("1")) {
                return BackendServer.fail(1, "操作有误");
            }
            boolean follow = operate.equals("1");
            if (sub.followedBy(user.userId) == follow) {
                return BackendServer.fail(1, follow ? "你已关注该订阅号" : "你未关注该订阅号");
            }
            sub.follows.put(user.userId, follow);
            return BackendServer.ok(null);
        });
    }

    /** A customer-service account and two subscription accounts with a few articles, drawn icons included. */
    private static void seed(BackendServer server) {
        BackendState state = server.state;
        ContactState contact = state.contact;
        if (contact.customers.isEmpty()) {
            contact.customers.add(state.addUser("17700000000", "123456", "在线客服").userId);
        }
        if (contact.subscriptions.isEmpty()) {
            ContactState.Subscription notice = subscription(contact, "1", "官方公告", "平台的公告与活动消息", true,
                    server.url() + "static/contact/sub1.png");
            article(contact, notice, "平台上线公告", "欢迎使用，这里会发布平台的最新消息。", 72);
            article(contact, notice, "新手指南", "添加好友、创建高级群和收发红包的方法。", 48);
            article(contact, notice, "安全提醒", "请勿向陌生人透露支付密码。", 1);
            subscription(contact, "2", "游戏资讯", "游戏玩法与开奖资讯", false, server.url() + "static/contact/sub2.png");
            article(contact, contact.subscriptions.get("2"), "红包游戏玩法介绍", "牛牛、扫雷、接龙、禁抢的规则说明。", 24);
        }
        server.route("static/contact/sub1.png", request -> new BackendServer.Raw("image/png",
                BackendServer.picture(96, 96, new Color(0x1E88E5))));
        server.route("static/contact/sub2.png", request -> new BackendServer.Raw("image/png",
                BackendServer.picture(96, 96, new Color(0xF57C00))));
    }

    private static ContactState.Subscription subscription(ContactState contact, String id, String name, String desc,
                                                          boolean followedByDefault, String icon) {
        ContactState.Subscription sub = new ContactState.Subscription();
        sub.id = id;
        sub.name = name;
        sub.desc = desc;
        sub.icon = icon;
        sub.followedByDefault = followedByDefault;
        contact.subscriptions.put(id, sub);
        return sub;
    }

    private static void article(ContactState contact, ContactState.Subscription sub, String title, String summary,
                                int hoursAgo) {
        ContactState.Article article = new ContactState.Article();
        article.id = "sub" + contact.nextArticleId++;
        article.title = title;
        article.summary = summary;
        article.author = sub.name;
        article.createTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() - hoursAgo * 3600_000L));
        sub.articles.add(article);
    }

    /** A subscription as the app's SubNumInfo reads it; isForce 1 = followed by the caller. */
    private static Map<String, Object> subscription(ContactState.Subscription sub, boolean followed) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", sub.id);
        info.put("name", sub.name);
        info.put("icon", sub.icon);
        info.put("desc", sub.desc);
        info.put("isForce", followed ? 1 : 0);
        return info;
    }

    /** An article as the app's ArticleInfo reads it. */
    private static Map<String, Object> article(ContactState.Subscription sub, ContactState.Article article) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", article.id);
        info.put("title", article.title);
        info.put("summary", article.summary);
        info.put("author", article.author);
        info.put("imgs", article.imgs);
        info.put("createTime", article.createTime);
        info.put("isTop", article.isTop);
        info.put("viewState", "1");
        info.put("subIds", sub.id);
        info.put("subNames", sub.name);
        info.put("subIcons", sub.icon);
        return info;
    }
}
