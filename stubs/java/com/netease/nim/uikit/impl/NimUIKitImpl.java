// Stand-in for the IM UIKit (com.netease.nim.uikit): the UIKit's state: context, providers, observer registries fed by the SDK's events, session start.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.impl.provider.ContactProvider;
import com.netease.nim.uikit.impl.provider.TeamProvider;
import com.netease.nim.uikit.impl.provider.UserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public final class NimUIKitImpl {
    private static Context context;
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final ContactProvider contactProvider = new ContactProvider();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final RecentCustomization recentCustomization = new RecentCustomization();

    /** Tapping a contact opens the chat with it. */
    private static final ContactEventListener contactEventListener = new ContactEventListener() {
        @Override
        public void onItemClick(Context context, String account) {
            startP2PSession(context, account);
        }
    };

    private static final Observer<List<NimUserInfo>> userInfoUpdate = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> infos) {
            List<String> accounts = new ArrayList<>();
            for (NimUserInfo info : infos) {
                accounts.add(info.getAccount());
            }
            userInfoObservable.notifyUserInfoChanged(accounts);
        }
    };

    private static final Observer<FriendChangedNotify> friendChanged = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify notify) {
            if (!notify.getAddedOrUpdatedFriendAccounts().isEmpty()) {
                contactChangedObservable.notifyAddedOrUpdated(notify.getAddedOrUpdatedFriendAccounts());
            }
            if (!notify.getDeletedFriendAccounts().isEmpty()) {
                contactChangedObservable.notifyDelete(notify.getDeletedFriendAccounts());
            }
        }
    };

    private static final Observer<BlackListChangedNotify> blackListChanged = new Observer<BlackListChangedNotify>() {
        @Override
        public void onEvent(BlackListChangedNotify notify) {
            if (!notify.getAddedAccounts().isEmpty()) {
                contactChangedObservable.notifyAddToBlackList(notify.getAddedAccounts());
            }
            if (!notify.getRemovedAccounts().isEmpty()) {
                contactChangedObservable.notifyRemoveFromBlackList(notify.getRemovedAccounts());
            }
        }
    };

    private static final Observer<List<Team>> teamUpdate = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> teams) {
            teamChangedObservable.notifyTeamDataUpdate(teams);
        }
    };

    private static final Observer<Team> teamRemove = new Observer<Team>() {
        @Override
        public void onEvent(Team team) {
            teamChangedObservable.notifyTeamDataRemove(team);
        }
    };

    private static final Observer<List<TeamMember>> memberUpdate = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> members) {
            teamProvider.onMembersUpdated(members);
            teamChangedObservable.notifyTeamMemberDataUpdate(members);
            contactChangedObservable.notifyTeamMemberUpdate();
        }
    };

    private static final Observer<List<TeamMember>> memberRemove = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> members) {
            teamProvider.onMembersRemoved(members);
            teamChangedObservable.notifyTeamMemberRemove(members);
            contactChangedObservable.notifyTeamMemberUpdate();
        }
    };

    private static final Observer<LoginSyncStatus> loginSync = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            LoginSyncDataStatusObserver.getInstance().onLoginSyncStatus(status);
        }
    };

    private NimUIKitImpl() {
    }

    /** Call after NIMClient.init: that forgets the observers registered before it. */
    public static void init(Context context) {
        NimUIKitImpl.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdate, true);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChanged, true);
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListChanged, true);
        TeamServiceObserver teamObserver = NIMClient.getService(TeamServiceObserver.class);
        teamObserver.observeTeamUpdate(teamUpdate, true);
        teamObserver.observeTeamRemove(teamRemove, true);
        teamObserver.observeMemberUpdate(memberUpdate, true);
        teamObserver.observeMemberRemove(memberRemove, true);
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSync, true);
    }

    public static Context getContext() {
        return context;
    }

    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        // Passes the callback straight to the SDK and returns nothing. The UIKit's login returns
        // the SDK's future instead, and on success it records the account and starts building its
        // caches before it calls back.
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    public static String getAccount() {
        // Reads the SDK's current account. The UIKit returns the account it recorded when its own
        // login succeeded.
        return NIMClient.getCurrentAccount();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    /** No other client publishes its online state here, so it is never shown. */
    public static boolean enableOnlineState() {
        return false;
    }

    /** None: online state is off (see enableOnlineState). */
    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return null;
    }

    /** None is set: pushes carry no payload. */
    public static CustomPushContentProvider getCustomPushContentProvider() {
        return null;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account);
    }
}
