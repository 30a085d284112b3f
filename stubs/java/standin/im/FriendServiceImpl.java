// Stand-in for the IM SDK: FriendService on the IM cloud, for the account logged in.
package standin.im;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FriendServiceImpl implements FriendService {
    /**
     * Friends, the black list and muted accounts live only in this JVM's ImCloud, not on an IM
     * server, so ImCloud.reset or a new process loses them.
     */
    private final ImCloud cloud = ImCloud.get();

    private ImCloud.Box me() {
        return cloud.box(Client.account());
    }

    private static void friendsChanged(List<String> addedOrUpdated, List<String> deleted) {
        Client.notify(Client.FRIEND, new FriendChangedNotify(addedOrUpdated, deleted));
    }

    /** A direct add makes both friends of each other; a request goes to the other account's system messages. */
    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        synchronized (cloud) {
            String me = Client.account();
            if (me == null) {
                return Result.code(Result.NOT_ALLOWED);
            }
            // Adding an account that is already a friend changes nothing and sends no event, yet
            // still answers success.
            if (data.getVerifyType() == VerifyType.DIRECT_ADD && !me().friends.containsKey(data.getAccount())) {
                me().friends.put(data.getAccount(), new FriendData(data.getAccount()));
                ImCloud.Box other = cloud.box(data.getAccount());
                if (!other.friends.containsKey(me)) {
                    other.friends.put(me, new FriendData(me));
                }
                friendsChanged(ImCloud.listOf(data.getAccount()), new ArrayList<String>());
            } else if (data.getVerifyType() == VerifyType.VERIFY_REQUEST) {
                cloud.addSystemMessage(data.getAccount(), new SystemMessage(cloud.nextSystemMessageId(),
                        SystemMessageType.AddFriend, me, data.getAccount(), data.getMsg(), System.currentTimeMillis(),
                        SystemMessageStatus.init));
            }
            return Result.ok(null);
        }
    }

    @Override
    public InvocationFuture<Void> deleteFriend(String account) {
        synchronized (cloud) {
            me().friends.remove(account);
            ImCloud.Box other = cloud.boxes.get(account);
            if (other != null && Client.account() != null) {
                other.friends.remove(Client.account());
            }
            friendsChanged(new ArrayList<String>(), ImCloud.listOf(account));
            return Result.ok(null);
        }
    }

    @Override
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        synchronized (cloud) {
            String me = Client.account();
            if (me == null) {
                return Result.code(Result.NOT_ALLOWED);
            }
            // The request's system message keeps its status and the requester gets no answer,
            // unlike ImCloud.ackFriendRequest, which marks it passed or declined; declining does
            // nothing at all.
            if (agree && !me().friends.containsKey(account)) {
                me().friends.put(account, new FriendData(account));
                ImCloud.Box other = cloud.box(account);
                if (!other.friends.containsKey(me)) {
                    other.friends.put(me, new FriendData(me));
                }
                friendsChanged(ImCloud.listOf(account), new ArrayList<String>());
            }
            return Result.ok(null);
        }
    }

    @Override
    public boolean isMyFriend(String account) {
        synchronized (cloud) {
            return me().friends.containsKey(account);
        }
    }

    @Override
    public List<String> getFriendAccounts() {
        synchronized (cloud) {
            return new ArrayList<>(me().friends.keySet());
        }
    }

    @Override
    public Friend getFriendByAccount(String account) {
        synchronized (cloud) {
            FriendData friend = me().friends.get(account);
            return friend == null ? null : friend.copy();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        synchronized (cloud) {
            FriendData friend = me().friends.get(account);
            if (friend == null) {
                return Result.code(Result.NOT_FOUND);
            }
            if (fields.containsKey(FriendFieldEnum.ALIAS)) {
                friend.alias = (String) fields.get(FriendFieldEnum.ALIAS);
            }
            if (fields.containsKey(FriendFieldEnum.EXTENSION)) {
                Map<String, Object> extension = (Map<String, Object>) fields.get(FriendFieldEnum.EXTENSION);
                friend.extension = extension == null ? null : new HashMap<>(extension);
            }
            friendsChanged(ImCloud.listOf(account), new ArrayList<String>());
            return Result.ok(null);
        }
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String account) {
        synchronized (cloud) {
            // Being blacklisted here only makes ImCloud refuse checked sends from that account; it
            // stays a friend, and the event is sent even when nothing changed.
            me().black.add(account);
            Client.notify(Client.BLACK_LIST, new BlackListChangedNotify(ImCloud.listOf(account), new ArrayList<String>()));
            return Result.ok(null);
        }
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(String account) {
        synchronized (cloud) {
            me().black.remove(account);
            Client.notify(Client.BLACK_LIST, new BlackListChangedNotify(new ArrayList<String>(), ImCloud.listOf(account)));
            return Result.ok(null);
        }
    }

    @Override
    public boolean isInBlackList(String account) {
        synchronized (cloud) {
            return me().black.contains(account);
        }
    }

    @Override
    public List<String> getBlackList() {
        synchronized (cloud) {
            return new ArrayList<>(me().black);
        }
    }

    @Override
    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        synchronized (cloud) {
            if (notify) {
                me().quiet.remove(account);
            } else {
                me().quiet.add(account);
            }
        }
        Client.notify(Client.MUTE_LIST, new MuteListChangedNotify(account));
        return Result.ok(null);
    }

    @Override
    public boolean isNeedMessageNotify(String account) {
        synchronized (cloud) {
            return !me().quiet.contains(account);
        }
    }
}
