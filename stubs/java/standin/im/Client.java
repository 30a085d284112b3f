// Stand-in for the IM SDK: the client side of this process (login, status, observers, services, callbacks).
package standin.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The one IM client of this process: who is logged in, its observers and settings. */
public final class Client {
    static final String ONLINE_STATUS = "onlineStatus";
    static final String OTHER_CLIENTS = "otherClients";
    static final String LOGIN_SYNC = "loginSync";
    static final String RECEIVE = "receive";
    static final String MSG_STATUS = "msgStatus";
    static final String RECENT = "recent";
    static final String RECENT_DELETED = "recentDeleted";
    static final String CUSTOM_NOTIFICATION = "customNotification";
    static final String BROADCAST = "broadcast";
    static final String RECEIPT = "receipt";
    static final String MUTE_LIST = "muteList";
    static final String FRIEND = "friend";
    static final String BLACK_LIST = "blackList";
    static final String USER_INFO = "userInfo";
    static final String TEAM_UPDATE = "teamUpdate";
    static final String TEAM_REMOVE = "teamRemove";
    static final String MEMBER_UPDATE = "memberUpdate";
    static final String MEMBER_REMOVE = "memberRemove";
    static final String SYSTEM_MESSAGE = "systemMessage";
    static final String SYSTEM_UNREAD = "systemUnread";

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Map<String, List<Observer<?>>> observers = new HashMap<>();

    static volatile Context context;
    static volatile MsgAttachmentParser parser;
    static volatile boolean pushShowNoDetail;
    private static volatile String account;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile String chattingId;
    private static volatile SessionTypeEnum chattingType;

    private Client() {
    }

    /** A new process: forgets the last one's login, observers and settings, then logs in with info if given. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        Client.context = context;
        synchronized (observers) {
            observers.clear();
        }
        parser = null;
        pushShowNoDetail = false;
        account = null;
        status = StatusCode.UNLOGIN;
        setChatting(null, null);
        if (info != null) {
            login(info);
        }
    }

    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = create(type);
            services.put(type, service);
        }
        return type.cast(service);
    }

    /**
     * Only these service and observer interfaces exist; asking for any other SDK service, such as
     * the chat room one, throws here.
     */
    private static Object create(Class<?> type) {
        if (type == AuthService.class) {
            return new AuthServiceImpl();
        } else if (type == MsgService.class) {
            return new MsgServiceImpl();
        } else if (type == TeamService.class) {
            return new TeamServiceImpl();
        } else if (type == FriendService.class) {
            return new FriendServiceImpl();
        } else if (type == UserService.class) {
            return new UserServiceImpl();
        } else if (type == NosService.class) {
            return new NosServiceImpl();
        } else if (type == MixPushService.class) {
            return new MixPushServiceImpl();
        } else if (type == SystemMessageService.class) {
            return new SystemMessageServiceImpl();
        } else if (type == AuthServiceObserver.class || type == MsgServiceObserve.class
                || type == FriendServiceObserve.class || type == TeamServiceObserver.class
                || type == UserServiceObserve.class || type == SystemMessageObserver.class) {
            return new ObserveImpl();
        }
        throw new IllegalArgumentException("no such service: " + type.getName());
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void setStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        // Nothing is shown in the status bar here, so the config is not kept.
    }

    /** The account logged in, or null. */
    public static String account() {
        return account;
    }

    /**
     * Unlike the SDK's asynchronous login, this one finishes before returning: the status change,
     * both sync events and the unread count are queued for the main looper at once, with no round
     * trip to a server.
     */
    static boolean login(LoginInfo info) {
        if (!ImCloud.get().checkToken(info.getAccount(), info.getToken())) {
            return false;
        }
        account = info.getAccount();
        setChatting(null, null);
        setStatus(StatusCode.LOGINED);
        notify(LOGIN_SYNC, LoginSyncStatus.BEGIN_SYNC);
        notify(LOGIN_SYNC, LoginSyncStatus.SYNC_COMPLETED);
        synchronized (ImCloud.get()) {
            // the sync brings the count of unread verification messages kept while logged out
            notify(SYSTEM_UNREAD, ImCloud.get().box(account).systemUnread);
        }
        // No other device is ever online here, so this list is always empty.
        notify(OTHER_CLIENTS, new ArrayList<OnlineClient>());
        return true;
    }

    static void logout() {
        account = null;
        setChatting(null, null);
        setStatus(StatusCode.UNLOGIN);
    }

    private static void setStatus(StatusCode code) {
        if (status != code) {
            status = code;
            notify(ONLINE_STATUS, code);
        }
    }

    static void setChatting(String id, SessionTypeEnum type) {
        chattingId = id;
        chattingType = type;
    }

    static boolean isChatting(String id, SessionTypeEnum type) {
        return type == chattingType && id.equals(chattingId);
    }

    static void observe(String kind, Observer<?> observer, boolean register) {
        synchronized (observers) {
            List<Observer<?>> list = observers.get(kind);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(kind, list);
            }
            list.remove(observer);
            if (register) {
                list.add(observer);
            }
        }
    }

    /** Tells the observers of kind on the main looper, those registered when it runs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void notify(final String kind, final Object event) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Observer<?>> list;
                synchronized (observers) {
                    list = observers.get(kind);
                    list = list == null ? new ArrayList<Observer<?>>() : new ArrayList<>(list);
                }
                for (Observer observer : list) {
                    observer.onEvent(event);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
