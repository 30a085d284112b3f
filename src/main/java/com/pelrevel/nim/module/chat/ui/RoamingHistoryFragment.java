/*
 * Shows one chat session's cloud message history without a message input, reusing the UI kit's
 * message list panel, and handles taps on red-packet messages in that list. newInstance packs the
 * session id and type into arguments; initView reads them back and builds a Container that holds
 * this fragment, then the MessageListPanelEx that loads and draws the history. Back presses,
 * activity results and view destruction are passed on to that panel. Tapping an unopened received
 * red packet runs the open dialog, and a successful open sends a silent notice to the session and
 * shows the packet's detail page.
 */
package com.pelrevel.nim.module.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.dialog.RedPacketOpenDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.red.RedPacketDetailFragment;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;
import com.pelrevel.nim.nim.session.extension.RedPacketOpenedAttachment;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;

import java.util.Map;

/**
 * Description: 漫游消息记录界面
 */
public class RoamingHistoryFragment extends BaseMvpFragment implements ModuleProxy, MsgClickListener {

    /**
     * Argument key for the session id, which initView reads back into the account field.
     */
    private static final String accountKey = "KEY_ACCOUNT";

    private static final String sessionTypeKey = "KEY_SESSIONTYPE";

    /**
     * Session id shown by the panel; it stays empty only when the fragment has no arguments at
     * all.
     */
    private String account = "";

    /**
     * Stays null when there are no arguments, and the Container is then built with a null session
     * type.
     */
    private SessionTypeEnum sessionType;

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.layout_all)
    LinearLayout mLayoutAll;

    @BindView(R.id.message_activity_list_view_container)
    FrameLayout rootView;

    @BindView(R.id.messageListView)
    RecyclerView mMessageListView;

    /**
     * Created in initView; the back, activity-result and destroy callbacks all forward to it.
     */
    MessageListPanelEx messageListPanel;

    /**
     * Passed to the panel as its anchor time; this class never assigns it, so the panel gets 0
     * unless another class in the package sets it before initView runs.
     */
    long anchorTime;

    public static RoamingHistoryFragment newInstance(String sessionId, SessionTypeEnum sessionType) {
        Bundle args = new Bundle();
        args.putString(accountKey, sessionId);
        args.putSerializable(sessionTypeKey, sessionType);
        RoamingHistoryFragment fragment = new RoamingHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_roaming_history;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("云消息记录");
        mTopBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Arguments must be read before the Container is built, so that the panel opens the
        // session that newInstance stored.
        if (getArguments() != null) {
            account = getArguments().getString(accountKey);
            sessionType = (SessionTypeEnum) getArguments().getSerializable(sessionTypeKey);
        }
        // This fragment is passed in two argument positions, and its ModuleProxy methods below are
        // what the Container receives for send and input-panel calls.
        Container container = new Container(getActivity(), this, account, sessionType, this);
        messageListPanel = new
                MessageListPanelEx(container, mLayoutAll, true, true, anchorTime);

        // Routes message taps from the panel to onMessageClick.
        messageListPanel.setMsgClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // The panel sees the back press first, but the return value still comes from the base
        // class.
        messageListPanel.onBackPressed();
        return super.onBackPressedSupport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The panel exists only after initView has run, so a result that arrives earlier is
        // handled by the base class alone.
        if (messageListPanel != null) {
            messageListPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        messageListPanel.onDestroy();
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        return false;
    }

    @Override
    public boolean sendMessage(IMMessage message, RequestCallback<Void> callback) {
        return false;
    }

    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void forwardMoreMessage() {

    }

    @Override
    public void deleteMoreMessage() {

    }

    @Override
    public void onUrlLinkClick(String url) {

    }

    @Override
    public void onMessageClick(IMMessage message) {
        Log.d("print", "onMessageClick: "+message.getAttachment());
        MsgAttachment attachment = message.getAttachment();
        if (attachment == null)
            return;
        if (attachment instanceof RedPacketAttachment) {
            // A packet counts as received unless it is the user's own outgoing packet in a
            // one-to-one chat. For example, a packet the user sent to a team still counts as
            // received, so the user can open it.
            boolean isReceivedMessage = !(message.getSessionType() == SessionTypeEnum.P2P
                    && message.getDirect() == MsgDirectionEnum.Out);
            // The status defaults to 0 when the local extension map or its key is absent, and any
            // nonzero value sends the tap to the detail page.
            Map<String, Object> map = message.getLocalExtension();
            int status = 0;
            if (map != null && map.containsKey("status")) {
                status = (int) map.get("status");
            }
            // Worked cases: the user's own P2P packet with status 0 makes !isReceivedMessage true
            // and opens the detail page. A received packet with status 1 also opens the detail
            // page. A received packet with status 0 goes to the open dialog.
            if (!isReceivedMessage || status != 0) {
                // 发送的红包已领取和已经领取的红包
                RedPacketDetailFragment fragment =
                        RedPacketDetailFragment.newInstanceWithMessage(message);
                start(fragment);
            } else {
                // 领取红包
                openRedPacket(message);
            }
        } else if (attachment instanceof RedPacketOpenedAttachment) {
            // An opened-notice message carries only the packet id, so the detail page is built
            // from that id and not from the message.
            RedPacketDetailFragment fragment = RedPacketDetailFragment.newInstanceWithRpId(((RedPacketOpenedAttachment) message.getAttachment()).getRedPacketId());
            start(fragment);
        }
    }

    private void openRedPacket(IMMessage message) {
        RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext);
        // Once opened, the sender is told and the packet's detail page opens.
        dialog.bind(this, message, new RedPacketOpenDialog.RedPacketCallback() {
            @Override
            public void onResult(IMMessage msg, int code) {
                // Only result code 0 sends the notice and opens the detail page; any other code
                // leaves the screen unchanged.
                if (code == 0) {
                    sendOpenedNotice(msg);
                    start(RedPacketDetailFragment.newInstanceWithMessage(msg));
                }
            }
        });
        dialog.show();
    }

    private void sendOpenedNotice(IMMessage message) {
        // Looks up the current user's info; if none is found, no notice is sent.
        UserInfo user = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(AccountManager.getAccount());
        if (user == null)
            return;
        // The notice names the packet's sender, the current user as the opener, and the packet id
        // from the message's RedPacketAttachment, so it may only be called for red-packet
        // messages.
        RedPacketOpenedAttachment attachment = RedPacketOpenedAttachment.obtain(message.getFromAccount(),
                user.getAccount(), ((RedPacketAttachment) message.getAttachment()).getRpId(), false);
        // 自定义消息描述语
        attachment.getDesc(message.getSessionType(), message.getSessionId());

        // History, push and unread counting are all switched off, so the notice stays out of cloud
        // history, sends no push, and does not raise unread counts.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enablePush = false;
        config.enableUnreadCount = false;
        // The false second argument marks this as a first send and not a resend.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(message.getSessionId(),
                message.getSessionType(), "", attachment, config), false);
    }
}
