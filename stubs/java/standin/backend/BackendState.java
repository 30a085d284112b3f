// Stand-in for the app's backend server: the data it keeps, in memory.
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.im.ImCloud;

/**
 * What the stand-in server stores. The users are shared by every area; each area keeps the rest of its data in its
 * own state object below. Routes run one at a time under the server's lock.
 */
public final class BackendState {
    /** A user of the app: login data, profile, wallet. Its IM account is registered with the IM cloud. */
    public static final class User {
        public String userId;
        public String phone;
        public String password;
        public String payPwd = "";
        public String token = "";
        public String thirdAccId;
        public String thirdToken;
        public String userName;
        public String userPic = "";
        public String gender = "1";
        public String realName = "";
        public int userStar;
        public BigDecimal balance = BigDecimal.ZERO;
        public long onlineTime;

        /** The user as the app's UserInfo reads it. */
        public Map<String, Object> info() {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", userId);
            info.put("account", phone);
            info.put("phone", phone);
            info.put("userName", userName);
            info.put("userPic", userPic);
            info.put("gender", gender);
            info.put("realName", realName);
            info.put("thirdAccId", thirdAccId);
            info.put("thirdToken", thirdToken);
            info.put("userStar", userStar);
            info.put("isSetPayPwd", payPwd.isEmpty() ? 0 : 1);
            info.put("amountCanOut", balance.toPlainString());
            info.put("onlineTime", onlineTime);
            return info;
        }
    }

    /**
     * The server switch the app reads at start (pref "keyname"), a setting (system property app.server.hrdbtest):
     * "wukongtest" shows the red-packet games, "demo_member" the wallet, task, mall and notice rows of 我的,
     * "demoaccount" the system-notice row of the chat list, "hrdb" the guest start.
     */
    public String hrdbtest = System.getProperty("app.server.hrdbtest", "wukongtest");

    /**
     * The login switch the app keeps for its next start, a setting (system property app.server.loginSwitch): -1 the
     * login screen, 1 the user-agreement dialog, another value the main screen for a guest (with "hrdb").
     */
    public String loadLoginSwitch = System.getProperty("app.server.loginSwitch", "-1");

    /** Advert pictures per place; "{server}" stands for this server's address. */
    public final Map<String, List<String>> banners = new LinkedHashMap<>();

    public final List<User> users = new ArrayList<>();
    private int nextUserId = 10001;

    public final LoginState login = new LoginState();
    public final ChatState chat = new ChatState();
    public final ContactState contact = new ContactState();
    public final FindState find = new FindState();
    public final MineState mine = new MineState();
    public final DialogState dialog = new DialogState();

    BackendState() {
        // two accounts to start with: a user to log in as, and a friend to chat with
        addUser("13800000000", "123456", "小明");
        addUser("13900000000", "123456", "小红");
        banners.put("startup_page", new ArrayList<>(java.util.Collections.singletonList("{server}static/splash.png")));
    }

    /** Creates a user with a fresh IM account (account and token are registered with the IM cloud). */
    public User addUser(String phone, String password, String name) {
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.phone = phone;
        user.password = password;
        user.userName = name;
        user.thirdAccId = "im" + user.userId;
        user.thirdToken = UUID.randomUUID().toString().replace("-", "");
        users.add(user);
        ImCloud.get().registerAccount(user.thirdAccId, user.thirdToken, user.userName, user.userPic);
        return user;
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public User userById(String userId) {
        for (User user : users) {
            if (user.userId.equals(userId) || user.thirdAccId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The caller, from the token the app sends with each request; null when not logged in. */
    public User caller(BackendServer.Request request) {
        if (request.token == null || request.token.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (request.token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** Starts a session for the user: a new token. */
    public String newSession(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }
}
