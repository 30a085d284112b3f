// Stand-in for the IM UIKit (com.netease.nim.uikit): the UIKit's entry: init, login, account, providers, observer registries, sessions, view holders.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.provider.ContactProvider;
import com.netease.nim.uikit.impl.provider.TeamProvider;
import com.netease.nim.uikit.impl.provider.UserInfoProvider;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public final class NimUIKit {
    private NimUIKit() {
    }

    /** Call after NIMClient.init. */
    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    /**
     * This stub returns nothing, unlike the UIKit's login, which returns an AbortableFuture that
     * the caller can abort.
     */
    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        NimUIKitImpl.login(info, callback);
    }

    /** The account logged in, or null. */
    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static Context getContext() {
        return NimUIKitImpl.getContext();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static TeamProvider getTeamProvider() {
        return NimUIKitImpl.getTeamProvider();
    }

    public static ContactProvider getContactProvider() {
        return NimUIKitImpl.getContactProvider();
    }

    public static UserInfoObservable getUserInfoObservable() {
        return NimUIKitImpl.getUserInfoObservable();
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return NimUIKitImpl.getTeamChangedObservable();
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return NimUIKitImpl.getContactChangedObservable();
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return NimUIKitImpl.getOnlineStateChangeObservable();
    }

    public static boolean enableOnlineState() {
        return NimUIKitImpl.enableOnlineState();
    }

    /** Opens the chat with account in the UIKit's own page. */
    public static void startP2PSession(Context context, String account) {
        NimUIKitImpl.startP2PSession(context, account);
    }

    /** Messages whose attachment is of this class are shown by this view holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attachment, viewHolder);
    }
}
