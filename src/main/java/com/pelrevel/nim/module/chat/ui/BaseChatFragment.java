package com.pelrevel.nim.module.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.business.session.module.MsgLongClickListener;
import com.netease.nim.uikit.business.session.module.MsgReeditClickListener;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.entity.WhiteOrBlackUrlEntity;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelrevel.nim.App;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.action.CardAction;
import com.pelrevel.nim.nim.session.action.ChatTopScreenAction;
import com.pelrevel.nim.nim.session.action.CollectionAction;
import com.pelrevel.nim.nim.session.action.ImageAction;
import com.pelrevel.nim.nim.session.action.RedPackGunControlAction;
import com.pelrevel.nim.nim.session.action.RedPackMineClearanceAction;
import com.pelrevel.nim.nim.session.action.RedPackNNAction;
import com.pelrevel.nim.nim.session.action.RedPackSolitaireAction;
import com.pelrevel.nim.nim.session.action.RedPacketAction;
import com.pelrevel.nim.nim.session.action.ShotAction;
import com.pelrevel.nim.nim.session.action.TeamRecordAction;
import com.pelrevel.nim.nim.session.extension.BusinessCardAttachment;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;
import com.pelrevel.nim.nim.session.extension.RedPacketOpenedAttachment;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.dialog.RedPackOpenDialog;
import com.pelrevel.nim.dialog.RedPacketOpenDialog;
import com.pelrevel.nim.common.event.ContactListenerHub;
import com.pelrevel.nim.support.contact.UnreadEvent;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.RxBusHelper;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 聊天界面基类
 */
public abstract class BaseChatFragment extends BaseMvpFragment2 implements ContactListenerHub.IChatView {

    @BindView(R.id.tv_unread)
    TextView mTvUnread;
    @BindView(R.id.iv_more)
    View mIvMore;

    /**
     * 聊天对象账号
     */
    protected String account = "";
    /**
     * 消息列表
     */
    protected MessageFragment messageFragment;
    /**
     * 内容布局
     */
    protected TabChatFragment contentFragment;
    /**
     * 消息定制盒子
     */
    protected SessionCustomization sessionCustomization;
    /**
     * Static, so every instance shares the value last read in buildSessionCustomization.
     */
    private static String keyName;

    /**
     * 距离传感器
     */
    protected SensorManager sensorManager;
    protected Sensor proximitySensor;
    /**
     * Subclasses can set this to false before initView runs to skip the proximity-sensor lookup.
     */
    protected boolean sensorEnabled = true;

    /**
     * True while the chat is on screen: set in onResume and onSupportVisible, cleared on hide and
     * in onStop.
     */
    protected boolean resumed = false;

    private SensorEventListener sensorListener = new ProximitySensorListener(this);
    private MsgClickListener msgClickListener = new MsgClickHandler(this);
    private MsgReeditClickListener msgReeditListener = new MsgReeditHandler(this);
    private MsgLongClickListener msgLongClickListener = new MsgLongClickHandler(this);

    protected abstract MessageFragment createMessageFragment();

    protected abstract TabChatFragment createContentFragment();

    protected abstract void initChatViews();

    protected abstract void initChatData();

    /**
     * onFragmentResult dispatches on these codes, so they must match the codes used when the
     * forward screens are started.
     */
    private static final int forwardMsgRequestCode = 2313; //转发单条请求码
    private static final int forwardMorMsgRequestCode = 37017; //转发多条请求码

    /**
     * Builds the "+" panel actions. The list keeps the order in which actions are added.
     */
    protected static SessionCustomization buildSessionCustomization() {
        SessionCustomization customization = new ChatSessionCustomization();
        // The key name defaults to an empty string when nothing is stored, and then the red-packet
        // actions are left out.
        keyName = (String) SharedPrefsUtil.get(App.getInstance(), "keyname", "");
        // 定制加号点开后可以包含的操作
        ArrayList<BaseAction> actions = new ArrayList<>();

        // 获取sdk版本号
        int sdkVersion = Build.VERSION.SDK_INT;

        actions.add(new ImageAction());
        actions.add(new ShotAction());
        // The red-packet actions are added only when the stored key name equals "wukongtest";
        // every other value gets the base set.
        if (keyName.equals("wukongtest")) {
            actions.add(new RedPacketAction());
            actions.add(new RedPackGunControlAction());
            actions.add(new RedPackMineClearanceAction());
            actions.add(new RedPackNNAction());
            actions.add(new RedPackSolitaireAction());
        }

        actions.add(new CardAction());
        actions.add(new CollectionAction());
        actions.add(new ChatTopScreenAction());
        actions.add(new TeamRecordAction());
        customization.actions = actions;
        customization.withSticker = true;
        return customization;
    }

    @Override
    protected void initView() {

        // Arguments are read first so account is set before the subclass create and init hooks
        // run.
        if (getArguments() != null) {
            account = getArguments().getString("account");
            sessionCustomization = (SessionCustomization) getArguments().getSerializable("customization");
        }

        if (messageFragment == null) {
            // Created only once, so a fragment kept across a view rebuild is reused.
            messageFragment = createMessageFragment();
        }
        // 聊天内容
        if (contentFragment == null) {
            contentFragment = createContentFragment();
        }

        initChatData();
        // mTvUnread must already be bound here, because updateUnreadCount writes to it directly.
        updateUnreadCount(NIMClient.getService(MsgService.class).getTotalUnreadCount());

        // 初始化Sensor
        if (sensorEnabled) {
            initSensor();
        }
        // createMessageFragment may return null, so listeners are attached only when a list
        // exists.
        if (messageFragment != null) {
            messageFragment.setMsgLongClickListener(msgLongClickListener);
            messageFragment.setMsgClickListener(msgClickListener);
            messageFragment.setMsgReeditListener(msgReeditListener);
        }
        initChatViews();
        subscribeRefreshMessage();
        // The resize mode applies only while the chat view exists; onDestroyView switches it back
        // to pan.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public MessageFragment getMessageFragment() {
        return messageFragment;
    }

    //订阅刷新消息列表事件
    private void subscribeRefreshMessage() {
        // Subscribed with this fragment as the tag; onDestroyView unsubscribes with the same tag.
        RxBusHelper.getInstance().subscribe(this, "BUS_REFRESH_MESSAGE", new RefreshMessageCallback(this));
    }

    private void initSensor() {
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // On a device with no proximity sensor this stays null, and the listener is then never
            // registered.
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the bus subscription before the view goes away, so the refresh callback no longer
        // fires.
        RxBusHelper.getInstance().unsubscribe(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the message list and to the customization, whose actions may
        // have started the request.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (sessionCustomization != null) {
            sessionCustomization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onFragmentResult(requestCode, resultCode, data);
        }
        if (requestCode == forwardMsgRequestCode && resultCode == resultCode && data != null) {
            // Single forward: the original message comes in under KEY_FORWARD_MSG, with optional
            // extra text.
            IMMessage forwardMessage = (IMMessage) data.getSerializable("KEY_FORWARD_MSG");
            String content = data.getString("KEY_FORWARD_CONTENT", "");
            // 创建被转发消息
            IMMessage newMessage = MessageBuilder.createForwardMessage(forwardMessage, account,
                    forwardMessage.getSessionType());
            // A null result means the message type cannot be forwarded, and then nothing is sent.
            if (newMessage == null) {
                showToast("该类型不支持转发");
                return;
            }
            // 发送该消息
            if (messageFragment != null) {
                messageFragment.sendMessage(newMessage);
            }
            // The optional text goes out as a separate message, after the forwarded one.
            if (!TextUtils.isEmpty(content)) {
                IMMessage newMessages = MessageBuilder.createTextMessage(account,
                        forwardMessage.getSessionType(), content);
                // 发送该消息
                if (messageFragment != null) {
                    messageFragment.sendMessage(newMessages);
                }
            }

            showToast("已发送");
        } else if (requestCode == forwardMorMsgRequestCode && resultCode == resultCode && data != null) {
            // Without a uuid list the method returns silently, with no toast.
            ArrayList<String> uuidList = data.getStringArrayList("KEY_FORWARD_MOR_MSG");
            if (uuidList == null) {
                return;
            }
            // This is a blocking query that runs on the calling thread.
            List<IMMessage> messageList = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
            if (messageList == null) {
                return;
            }
            for (int i = 0; i < messageList.size(); i++) {
                // The same extra text is sent after every forwarded message. For example, 3
                // messages plus text gives 6 sends.
                String content = data.getString("KEY_FORWARD_CONTENT", "");
                // 创建被转发消息
                IMMessage newMessage = MessageBuilder.createForwardMessage(messageList.get(i), account,
                        messageList.get(i).getSessionType());
                // Stops at the first unsupported message. Messages already sent stay sent, and
                // "已发送" is not shown.
                if (newMessage == null) {
                    showToast("该类型不支持转发");
                    return;
                }
                // 发送该消息
                if (messageFragment != null) {
                    messageFragment.sendMessage(newMessage);
                }
                if (!TextUtils.isEmpty(content)) {
                    IMMessage newMessages = MessageBuilder.createTextMessage(account,
                            messageList.get(i).getSessionType(), content);
                    // 发送该消息
                    if (messageFragment != null) {
                        messageFragment.sendMessage(newMessages);
                    }
                }
            }

            showToast("已发送");
        }
    }

    /**
     * 隐藏时暂停消息列表
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment gets no onPause call, so the message list is paused here by hand.
        if (hidden) {
            resumed = false;
            if (messageFragment != null) {
                messageFragment.onPause();
            }
            onSupportInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null && proximitySensor != null) {
            // Unregistered here to balance the registrations made in onResume and
            // onSupportVisible.
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (sensorManager != null && proximitySensor != null) {
            sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onBackPressed() {
        // Unlike the other methods, this one does not null-check messageFragment. The message list
        // gets the first chance to consume the back press.
        if (messageFragment.onBackPressed()) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The host activity is registered with the event bus each time this fragment becomes
        // visible.
        EventBusUtil.register(activity);
        resumed = true;
        if (sensorManager != null && proximitySensor != null) {
            sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (messageFragment != null)
            messageFragment.onResume();
        if (contentFragment != null)
            contentFragment.onResume();
    }


    /**
     * getWhiteOrBlack fills these lists, and isWhite and isBlack read them.
     */
    List<WhiteOrBlackUrlEntity.ReturnListBean> whiteList = new ArrayList<>();
    List<WhiteOrBlackUrlEntity.ReturnListBean> blackList = new ArrayList<>();
    /**
     * Holds the tip of the last white or black entry that matched.
     */
    String tip = null;

    /**
     * Sorts the stored URL entries that occur in the text into whiteList (state 0) or blackList
     * (state 1). Null or empty text does nothing.
     */
    final void getWhiteOrBlack(String messageText) {
        whiteList.clear();
        blackList.clear();
        if (messageText != null && !messageText.equals("")) {
            String json = (String) SharedPrefsUtil.get(getContext(), "white_or_black", "");
            Gson gson = new Gson();
            WhiteOrBlackUrlEntity whiteOrBlackUrlEntity = gson.fromJson(json, WhiteOrBlackUrlEntity.class);
            // An empty stored value parses to null, and the method then returns.
            if (whiteOrBlackUrlEntity == null) return;
            List<WhiteOrBlackUrlEntity.ReturnListBean> returnList = whiteOrBlackUrlEntity.getReturnList();
            if (returnList == null) return;
            for (int i = 0; i < returnList.size(); i++) {
                // Matching is by substring: an entry "abc.com" matches "see x.abc.com/p". Entries
                // with a state other than 0 or 1 are ignored.
                if (messageText.contains(returnList.get(i).getUrl()) && returnList.get(i).getState() == 0) {
                    whiteList.add(returnList.get(i));
                } else if (messageText.contains(returnList.get(i).getUrl()) && returnList.get(i).getState() == 1) {
                    blackList.add(returnList.get(i));
                }
            }
        }
    }

    /**
     * 展示多选菜单栏
     *
     * @param message 当前选中的消息
     */
    final void showChooseMore(IMMessage message) {
        messageFragment.showCooseMore(message);
    }

    /**
     * 黑名单拦截判断
     *
     * @param messageText 消息内容
     * @param blackList   黑名单接口返回字段（域名）
     * @return 命中黑名单时返回false
     */
    final boolean isBlack(String messageText, List<WhiteOrBlackUrlEntity.ReturnListBean> blackList) {
        // The return value is inverted: false means a blacklisted URL was found. Null or empty
        // input returns true.
        if (messageText != null && !messageText.equals("") && blackList != null) {
            for (int i = 0; i < blackList.size(); i++) {
                //模糊匹配
                if (messageText.contains(blackList.get(i).getUrl()) && blackList.get(i).getState() == 1) {
                    tip = blackList.get(i).getTip();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 白名单拦截判断
     *
     * @param messageText 消息内容
     * @param whiteList   白名单接口返回字段（域名）
     * @return 命中白名单时返回true
     */
    final boolean isWhite(String messageText, List<WhiteOrBlackUrlEntity.ReturnListBean> whiteList) {
        // Null or empty input returns false, the same as no match.
        if (messageText != null && !messageText.equals("") && whiteList != null) {
            for (int i = 0; i < whiteList.size(); i++) {
                //模糊匹配
                if (messageText.contains(whiteList.get(i).getUrl()) && whiteList.get(i).getState() == 0) {
                    tip = whiteList.get(i).getTip();
                    return true;
                }
            }
        }
        return false;
    }

    private void updateUnreadCount(int count) {
        // Shows the exact count from 1 to 98. Anything from 99 up shows "99", so 150 shows "99".
        // Zero or a negative count hides the badge.
        if (count > 0 && count < 99) {
            mTvUnread.setVisibility(View.VISIBLE);
            mTvUnread.setText(count + "");
        } else if (count >= 99) {
            mTvUnread.setVisibility(View.VISIBLE);
            mTvUnread.setText("99");
        } else {
            mTvUnread.setVisibility(View.GONE);
        }
    }

    /**
     * 未读数变化时更新显示
     */
    @Override
    public void onUnreadChanged(UnreadEvent unreadEvent) {
        // Only events with id 0 update this badge.
        if (unreadEvent.getId() == 0) {
            updateUnreadCount(unreadEvent.getCount());
        }
    }

    /**
     * A field: a session type other than Team or P2P keeps whatever value was set before.
     */
    String sessionType = "";

    /**
     * 上报已发送消息
     *
     * @param message 消息实体
     */
    void reportMessage(IMMessage message) {
        if (message.getSessionType() == SessionTypeEnum.Team) {
            sessionType = "1"; //0为单聊,1为群聊
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            sessionType = "0";
        }
        // throttleFirst drops further emissions that arrive within 2 seconds of the first one.
        RetrofitClient.getService().reportMessage(sessionType,
                message.getFromAccount(), message.getUuid(), String.valueOf(message.getTime()), message.getSessionId()).throttleFirst(2, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ReportCallback(this, message));
    }

    /**
     * 若消息是自己发出的返回true.
     *
     * @param messages 消息实体
     * @return
     */
    boolean isSelfMessage(IMMessage messages) {
        if (messages == null) {
            return false;
        }

        // A null message returns false. Otherwise the sender is compared with the logged-in
        // account.
        if (AccountManager.getAccount().equals(messages.getFromAccount())) {
            return true;
        }

        return false;
    }

    /**
     * 显示红包开启弹窗
     *
     * @param message 消息实体
     */
    final void showCollectDialog(IMMessage message) {
        RedPackOpenDialog collectDialog = new RedPackOpenDialog(context);
        collectDialog.bind(BaseChatFragment.this, message, new CollectCallback(BaseChatFragment.this));
        collectDialog.show();
    }

    final void showSendToDialog(IMMessage item) {
        RedPacketOpenDialog sendTo = new RedPacketOpenDialog(activity);
        sendTo.bind(BaseChatFragment.this, item, new SendToCallback(BaseChatFragment.this));
        sendTo.show();
    }

    final void openRedPacket(IMMessage message) {
        NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(AccountManager.getAccount());
        if (nimUserInfo == null) {
            return;
        }
        RedPacketOpenedAttachment attachment = RedPacketOpenedAttachment.obtain(
                message.getFromAccount(),
                nimUserInfo.getAccount(),
                ((RedPacketAttachment) message.getAttachment()).getRpId(),
                false);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enablePush = false;
        config.enableUnreadCount = false;
        messageFragment.sendMessage(MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(),
                "", attachment, config));
    }

    /**
     * 删除已发送消息
     *
     * @param messages 消息实体
     */
    void deleteRemoteMessage(IMMessage messages) {
        RetrofitClient.getService().deleteMessage(messages.getUuid()).throttleFirst(2, TimeUnit.SECONDS).subscribeOn(
                io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(
                new DeleteCallback(this, messages));
    }

    /**
     * 收藏已发消息内容
     *
     * @param messages 消息实体
     */
    void collectMessageContent(IMMessage messages) {
        // Collection type codes: text 0, image 2, video 4, business card 5. Any other type keeps 0
        // with an empty url.
        int msgType = 0;
        String url = "";
        if (messages.getMsgType() == MsgTypeEnum.text) {
            msgType = 0;
            url = messages.getContent();
        } else if (messages.getMsgType() == MsgTypeEnum.image) {
            msgType = 2;
            url = ((FileAttachment) messages.getAttachment()).getUrl();
        } else if (messages.getAttachment() != null && messages.getAttachment()
                instanceof VideoAttachment) {
            msgType = 4;
            // The video is stored as "url,path,thumb", for example "u1,/p/v.mp4,t1".
            url = ((VideoAttachment) messages.getAttachment()).getUrl() + "," + ((VideoAttachment) messages
                    .getAttachment()).getPathForSave() + "," + ((VideoAttachment) messages.getAttachment())
                    .getThumbUrl();
        } else if (messages.getAttachment() != null && messages.getAttachment()
                instanceof BusinessCardAttachment) {
            msgType = 5;
            url = messages.getAttachment().toJson(false);
        }

        // Text with empty content, and unsupported types, are not uploaded. Other types are
        // uploaded even with an empty url.
        if (msgType == 0 && TextUtils.isEmpty(url)) {
            return;
        }

        uploadMessage(messages, msgType, url);
    }

    /**
     * 上传消息
     *
     * @param messages 消息实体
     */
    private void uploadMessage(IMMessage messages, int collectType, String url) {
        RetrofitClient.getService().addCollection(
                messages.getUuid(),
                messages.getFromAccount(),
                collectType,
                url).throttleFirst(2, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(
                new UploadMessageCallback(this, ActivityStack.getInstance().currentActivity()));
    }

    /**
     * 撤回一条已成功的消息
     */
    void revokeMessage(IMMessage message, String text) {
        // Checks the network before any SDK call and clears the loading indicator before showing
        // the error.
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            hideLoading();
            showToast("网络连接失败，请检查你的网络设置");
            return;
        }
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        Map<String, Object> content = null;
        if (customConfig != null) {
            // The push payload stays null when no custom push provider is set.
            content = customConfig.getPushPayload(message);
        }
        NIMClient.getService(MsgService.class).revokeMessageEx(message, "撤回一条消息", content).setCallback(
                new RevokeCallback(this, message, text));
    }
}
