/*
 * Application entry point that sets up the IM client before any screen runs. onCreate stores the
 * instance for the static getters and initialises LoginManager, which savedLoginInfo reads. It
 * then starts NIMClient with that saved account, or with null when none qualifies. After that it
 * registers the custom attachment parser and one message view holder per attachment class, and
 * subscribes to unread system-message counts. Last, it installs a lifecycle tracker that mirrors
 * open activities into ActivityStack.
 */
package com.pelrevel.nim;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.nim.session.extension.BusinessCardAttachment;
import com.pelrevel.nim.nim.session.extension.CustomAttachParser;
import com.pelrevel.nim.nim.session.extension.RedPackGunControlAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackMineClearanceAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackNNAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackNNResultAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackSolitaireAttachment;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;
import com.pelrevel.nim.nim.session.extension.RedPacketOpenedAttachment;
import com.pelrevel.nim.nim.session.viewholder.MsgViewHoldeSolitaire;
import com.pelrevel.nim.nim.session.viewholder.MsgViewHolderBusinessCard;
import com.pelrevel.nim.nim.session.viewholder.MsgViewHolderGunControl;
import com.pelrevel.nim.nim.session.viewholder.MsgViewHolderMineClearance;
import com.pelrevel.nim.nim.session.viewholder.MsgViewHolderNN;
import com.pelrevel.nim.nim.session.viewholder.MsgViewHolderNNResult;
import com.pelrevel.nim.nim.session.viewholder.MsgViewHolderRedPacket;
import com.pelrevel.nim.nim.session.viewholder.MsgViewHolderRedPacketOpened;
import com.pelrevel.nim.team.UnreadCountManager;

/**
 * The application: restores the login, starts the IM service (logged in again with the saved IM account) with the
 * app's custom messages and their views, and keeps the stack of open activities.
 */
public class App extends Application {
    /**
     * Set in onCreate, so both static getters return null if called before the Application is
     * created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Same object as getInstance, typed as Context for callers that only need the application
     * context.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before savedLoginInfo below, which reads the stored user and login state.
        LoginManager.init();
        NIMClient.init(this, savedLoginInfo(), new SDKOptions());
        // Turns custom attachment data of messages into the attachment classes that the view
        // holders below are registered for.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.init(this);
        // Each call pairs an attachment class with the view holder the UI kit uses for messages
        // carrying that attachment.
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(RedPackMineClearanceAttachment.class, MsgViewHolderMineClearance.class);
        NimUIKit.registerMsgItemViewHolder(RedPackGunControlAttachment.class, MsgViewHolderGunControl.class);
        NimUIKit.registerMsgItemViewHolder(RedPackNNAttachment.class, MsgViewHolderNN.class);
        NimUIKit.registerMsgItemViewHolder(RedPackNNResultAttachment.class, MsgViewHolderNNResult.class);
        NimUIKit.registerMsgItemViewHolder(RedPackSolitaireAttachment.class, MsgViewHoldeSolitaire.class);
        NimUIKit.registerMsgItemViewHolder(BusinessCardAttachment.class, MsgViewHolderBusinessCard.class);
        NimUIKit.registerMsgItemViewHolder(RedPacketOpenedAttachment.class, MsgViewHolderRedPacketOpened.class);
        // unread friend requests: the contacts tab's badges
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(
                count -> UnreadCountManager.getInstance().setUnreadCount(count), true);
        // Activities are created after Application.onCreate, so the tracker sees them from the
        // first one on.
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * Returns null unless LoginManager reports a login and the stored user has an IM account id;
     * the token is passed on as stored. The login check comes first, so the user is only read for
     * an account id when logged in.
     */
    private static LoginInfo savedLoginInfo() {
        UserInfo user = LoginManager.getUserInfo();
        if (!LoginManager.getInstance().isLoggedIn() || user.getThirdAccId() == null) {
            return null;
        }
        return new LoginInfo(user.getThirdAccId(), user.getThirdToken());
    }

    /** Keeps ActivityStack in step with the activities that are open. */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Added on creation rather than on start, so the stack also holds activities in the
            // background until they are destroyed.
            ActivityStack.getInstance().add(activity);
        }

        /**
         * The other lifecycle events don't change which activities exist, so they are left empty.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Pairs with the add on create; an activity recreated on a configuration change leaves
            // here and comes back through onActivityCreated.
            ActivityStack.getInstance().remove(activity);
        }
    }
}
