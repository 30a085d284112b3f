// Stand-in for the IM SDK: the observer services; events reach the observers on the main looper.
package standin.im;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * Custom notifications and receipts come only from other clients, and none runs in this process, so those
 * observers are kept but never called.
 */
final class ObserveImpl implements AuthServiceObserver, MsgServiceObserve, FriendServiceObserve, TeamServiceObserver,
        UserServiceObserve, SystemMessageObserver {
    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        Client.observe(Client.ONLINE_STATUS, observer, register);
    }

    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        Client.observe(Client.OTHER_CLIENTS, observer, register);
    }

    @Override
    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        Client.observe(Client.LOGIN_SYNC, observer, register);
    }

    /**
     * In this stub, only ImCloud.store fills this list, with one message per call and only for the
     * account logged in.
     */
    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        Client.observe(Client.RECEIVE, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        Client.observe(Client.MSG_STATUS, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        Client.observe(Client.RECENT, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        Client.observe(Client.RECENT_DELETED, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        Client.observe(Client.CUSTOM_NOTIFICATION, observer, register);
    }

    @Override
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        Client.observe(Client.BROADCAST, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        Client.observe(Client.RECEIPT, observer, register);
    }

    @Override
    public void observeMuteListChangedNotify(Observer<MuteListChangedNotify> observer, boolean register) {
        Client.observe(Client.MUTE_LIST, observer, register);
    }

    @Override
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        Client.observe(Client.FRIEND, observer, register);
    }

    @Override
    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        Client.observe(Client.BLACK_LIST, observer, register);
    }

    /**
     * ImCloud.addSystemMessage fires this with a copy of the message, and fires the unread-count
     * observer at the same time.
     */
    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        Client.observe(Client.SYSTEM_MESSAGE, observer, register);
    }

    @Override
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        Client.observe(Client.SYSTEM_UNREAD, observer, register);
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        Client.observe(Client.USER_INFO, observer, register);
    }

    @Override
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        Client.observe(Client.TEAM_UPDATE, observer, register);
    }

    @Override
    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        Client.observe(Client.TEAM_REMOVE, observer, register);
    }

    @Override
    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        Client.observe(Client.MEMBER_UPDATE, observer, register);
    }

    @Override
    public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
        Client.observe(Client.MEMBER_REMOVE, observer, register);
    }
}
