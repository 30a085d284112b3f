package com.pelrevel.nim.module.chat.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.ClientType;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.pelrevel.library.widget.MsgView;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.SystemNoticeInfo;
import com.pelrevel.nim.dialog.MainMorePopup;
import com.pelrevel.nim.dialog.OnlineRewardPopup;
import com.pelrevel.nim.dialog.TipSureDialog;
import com.pelrevel.nim.dialog.TitleMenuPopup;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.ConversationAdapter;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.main.ui.MainActivity;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.network.BaseSubscribe;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.nim.session.extension.OnlineRewardAttachment;
import com.pelrevel.nim.util.SoundPlayer;
import com.pelrevel.nim.widget.swipemenu.SwipeMenuLayout;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.SharedPrefsUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ConversationFragment extends BaseMvpFragment {

    public static final long serialVersionUID = 1L;

    private static Comparator<RecentContact> recentContactComparator =
            (o1, o2) -> {
                return o1.getTime() > o2.getTime() ? -1 : (o1.getTime() == o2.getTime() ? 0 : 1);
            };

    private OnlineRewardPopup onlineRewardPopup;
    private TipSureDialog noticeDialog;
    SystemNoticeInfo systemNotice;

    /**
     * 主页面控件
     */
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.status_bar_view)
    View mStatusBar;
    LinearLayout topLayout;
    TextView contentText;
    ImageView closeButton;

    TextView nameText;
    TextView announcementText;
    RelativeLayout itemLayout;
    Button deleteButton;
    MsgView msgView;
    SwipeMenuLayout swipeAnnouncement;

    @BindView(R.id.tv_msg_status)
    TextView tv_msg_status;

    public static ConversationFragment newInstance() {
        Bundle args = new Bundle();
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initListener() {

    }

    private boolean isUserStarred() {
        return LoginManager.getInstance().isStarUser();
    }

    /**
     * 会话列表数据适配器。
     */
    ConversationAdapter adapter;

    /**
     * 会话数据。
     */
    List<RecentContact> recentContacts;
    /**
     * 待加载到列表的会话数据。
     */
    List<RecentContact> pendingRecentContacts;
    /**
     * 会话回调通知。
     */
    private RecentContactsCallback recentContactsCallback;
    /**
     * 用户信息观察者。
     */
    private UserInfoObserver userInfoObserver;

    private Map<String, RecentContact> contactMap;

    String testAccount = "";

    boolean requestPending = false;

    /**
     * 在线状态变化监听
     */
    OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            notifyDataSetChanged();
        }
    };

    @Override
    protected void initData() {
        testAccount = (String) SharedPrefsUtil.get(getContext(), "keyname", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = ScreenUtil.getStatusBarHeight(context);
            mStatusBar.setLayoutParams(layoutParams);
        }
        registerAuthObservers(true); // 登录状态监听
        initMessageList(); // 会话列表
        requestMessages(true); // 加载会话列表
        registerObservers(true); // 会话列表监听
        registerOnlineStateChangeListener(true);//注册在线状态的监听

        if(isUserStarred()){
            //网络请求是否获取在线奖励
            loadOnlineReward();
        }

        Boolean isDel = (Boolean) SharedPrefsUtil.get(context, "is_del_sys_announcement", false);

        if (!isDel) {
            if (testAccount.equals("demoaccount")) {
                swipeAnnouncement.setVisibility(View.VISIBLE);
            } else {
                swipeAnnouncement.setVisibility(View.GONE);
            }
        } else {
            swipeAnnouncement.setVisibility(View.GONE);
        }
    }

    /**
     * 更新会话列表
     */
    public void refreshConversation() {
        if (adapter != null) {
            // 请求消息
            requestMessages(true);
        }
    }

    /**
     * 网络请求系统通知
     *
     * @param messageId
     */
    public void loadSystemNoticeById(String messageId) {
        RetrofitClient.getService().getSystemNotice(messageId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscribe<ResponseInfo<SystemNoticeInfo>>() {
                    @Override
                    public void onSucceeded(ResponseInfo<SystemNoticeInfo> data) {
                        super.onSucceeded(data);
                        if (data != null && data.getResult() != null) {
                            SystemNoticeInfo info = data.getResult();
                            systemNotice = info;
                            updateSystemNotice(info);
                        }
                    }
                });
    }

    /**
     * 网络请求在线奖励信息
     */
    public void loadOnlineReward() {
        RetrofitClient.getService().getOnlineReward()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscribe<ResponseInfo<OnlineRewardAttachment>>() {
                    @Override
                    public void onSucceeded(ResponseInfo<OnlineRewardAttachment> data) {
                        super.onSucceeded(data);
                        if (data != null && data.getResult() != null) {
                            OnlineRewardAttachment onlineReward = data.getResult();
                            if (onlineRewardPopup == null) {
                                onlineRewardPopup = new OnlineRewardPopup(activity);
                            }
                            onlineRewardPopup.showReward(onlineReward, null);
                            if (!onlineRewardPopup.isShowing()) {
                                onlineRewardPopup.showOnAnchor(mLayoutTitle, 3, 3);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        registerAuthObservers(false);
        registerObservers(false);
        registerOnlineStateChangeListener(false);
        SoundPlayer.getInstance().stop();

        super.onDestroyView();
    }

    @OnClick({R.id.tv_edit, R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                new TitleMenuPopup(activity).showOnAnchor(mLayoutTitle, 3, 3);
                break;
            //更多弹窗
            case R.id.btn_more:
                new MainMorePopup(activity, (MainFragment) getParentFragment()).showOnAnchor(mLayoutTitle, 2, 4);
                break;
        }
    }

    // 根据最近消息的uuid查找会话位置
    final int getItemIndex(String uuid) {
        for (int i = 0; i < recentContacts.size(); i++) {
            RecentContact item = recentContacts.get(i);
            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    // 消息回执监听
    private Observer<List<MessageReceipt>> messageReceiptObserver =
            new Observer<List<MessageReceipt>>() {
                @Override
                public void onEvent(List<MessageReceipt> messageReceipts) {
                    for (MessageReceipt receipt : messageReceipts) {
                        for (int i = 0; i < recentContacts.size(); i++) {
                            if (TextUtils.equals(recentContacts.get(i).getContactId(), receipt.getSessionId())) {
                                refreshViewHolderByIndex(i);
                                break;
                            }
                        }
                    }
                }
            };

    // 删除会话监听
    Observer<RecentContact> recentContactDeletedObserver =
            new Observer<RecentContact>() {
                @Override
                public void onEvent(RecentContact messageItem) {
                    if (messageItem == null) {
                        return;
                    }

                    int index = getItemIndex(messageItem.getRecentMessageId());
                    if (index >= 0 && index < recentContacts.size()) {
                        recentContacts.remove(index);
                        refreshMessages(true);
                    }
                }
            };

    // 会话项更新监听
    Observer<List<RecentContact>> recentContactObserver =
            new Observer<List<RecentContact>>() {
                @Override
                public void onEvent(List<RecentContact> recentContacts) {
                    if (ConversationFragment.this.adapter == null) {
                        return;
                    }

                    onRecentContactChanged(recentContacts);
                }
            };

    // 用户忽略的会话id（当程序运行时有效）
    List<String> ignoredContactIds = new ArrayList<>();

    final void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        if (recentContacts.isEmpty()) {
            boolean pending = requestPending;
        }
    }

    // 会话列表刷新
    final void onRecentContactChanged(List<RecentContact> recentContacts) {
        MainActivity mainActivity = null;
        if (activity != null && activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        Map<String, Set<IMMessage>> cache = mainActivity != null ? mainActivity.getAitMessageCache() : null;
        if (cache == null) {
            cache = new HashMap<>();
        }

        for (RecentContact r : recentContacts) {
            int index = -1;
            for (int i = 0; i < this.recentContacts.size(); i++) {
                if (r.getContactId().equals(this.recentContacts.get(i).getContactId())
                        && r.getSessionType() == (this.recentContacts.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                this.recentContacts.remove(index);
            }

            /**
             * 处理在线奖励，不直接显示在会话列表中，在弹窗中处理，然后删除本地消息存储
             */
            if (handleOnlineReward(r)) {
                continue;
            }

            if (ignoredContactIds.contains(r.getContactId())) {
                continue;
            }
            this.recentContacts.add(r);

            if (r.getSessionType() == SessionTypeEnum.Team) {
                if (cache.get(r.getContactId()) != null) {
                    TeamMemberAitHelper.setRecentContactAited(r, cache.get(r.getContactId()));
                }
            }
        }
        cache.clear();
        if (mainActivity != null) {
            mainActivity.clearPendingMessages();
        }
        refreshMessages(true);
    }

    private boolean handleOnlineReward(RecentContact r) {
        if (r.getAttachment() instanceof OnlineRewardAttachment) {
            if (r == null) {
                return false;
            }

            if (onlineRewardPopup == null) {
                onlineRewardPopup = new OnlineRewardPopup(activity);
            }

            onlineRewardPopup.showReward(((OnlineRewardAttachment) r.getAttachment()), v -> {
            });

            if (!onlineRewardPopup.isShowing()) {
                onlineRewardPopup.showOnAnchor(mLayoutTitle, 3, 3);
            }

            ignoredContactIds.add(r.getContactId());

            NIMClient.getService(MsgService.class).clearChattingHistory(r.getContactId(), r.getSessionType());
            NIMClient.getService(MsgService.class).deleteRecentContact(r);
            return true;
        }
        return false;
    }

    // fragment初始化 or 会话列表刷新完成
    final void onRecentContactsLoaded() {
        recentContacts.clear();

        if (pendingRecentContacts != null) {
            recentContacts.addAll(pendingRecentContacts);
            pendingRecentContacts = null;
        }

        refreshMessages(true);
        if (recentContactsCallback != null) {
            recentContactsCallback.onRecentContactsLoaded();
        }
        adapter.setEmptyView(createEmptyView());
    }

    private View createEmptyView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_conversation_empty, null);
        view.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    // 刷新会话列表
    final void refreshMessages(boolean unreadChanged) {
        sortRecentContacts(recentContacts);
        notifyDataSetChanged();

        if (unreadChanged) {

            // 累加每个最近联系人的未读数
            int unreadNum = 0;
            for (RecentContact r : recentContacts) {
                unreadNum += r.getUnreadCount();
            }

            if (recentContactsCallback != null) {
                recentContactsCallback.onUnreadCountChange(unreadNum);
            }

            Badger.updateBadgerCount(unreadNum);
        }
    }

    // 刷新单个
    protected void refreshViewHolderByIndex(final int index) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    return;
                }
                adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
            }
        });
    }

    public void setCallback(RecentContactsCallback callback) {
        this.recentContactsCallback = callback;
    }

    private Observer<BroadcastMessage> broadcastObserver = event -> {
    };

    private void registerBroadcastObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, register);
    }

    /**
     * 注册/注销会话相关监听
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactObserver, register);
        service.observeMsgStatus(msgStatusObserver, register);
        service.observeMessageReceipt(messageReceiptObserver, register);
        service.observeRecentContactDeleted(recentContactDeletedObserver, register);
        registerTeamUpdateObserver(register);
        registerTeamMemberUpdateObserver(register);
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);
        registerBroadcastObserver(register);

        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
    }

    /**
     * 注册在线状态变化监听（仅在开启在线状态时）
     */
    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
    }

    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    refreshMessages(false);
                }
            };
        }

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    ContactChangedObserver contactChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            refreshMessages(false);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            refreshMessages(false);
        }
    };

    /**
     * 注册群信息更新监听
     */
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
    }

    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            refreshMessages(true);
        }

        @Override
        public void onRemoveTeam(Team team) {
            refreshMessages(true);
        }
    };

    /**
     * 注册群成员资料变化监听
     */
    private void registerTeamMemberUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
    }

    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            refreshMessages(true);
        }
    };

    /**
     * 消息状态变化观察者
     */
    Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = getItemIndex(message.getUuid());
            if (index >= 0 && index < recentContacts.size()) {
                RecentContact item = recentContacts.get(index);
                item.setMsgStatus(message.getStatus());
                refreshViewHolderByIndex(index);
            }
        }
    };

    /**
     * 来自服务器的@提醒
     */
    final void updateOfflineContactAited(RecentContact contact) {
        if (contact == null) {
            return;
        }

        if (contact.getSessionType() != SessionTypeEnum.Team) {
            return;
        }

        // 没有未读消息
        if (contact.getUnreadCount() <= 0) {
            return;
        }

        List<String> uuids = new ArrayList<>(1);
        uuids.add(contact.getRecentMessageId());
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (messages == null || messages.size() < 1) {
            return;
        }

        IMMessage anchor = messages.get(0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD,
                contact.getUnreadCount() - 1, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        Set<IMMessage> messageSet = new HashSet<>();
                        if (TeamMemberAitHelper.isAitMessage(anchor)) {
                            messageSet.add(anchor);
                        }

                        if (messages != null) {
                            for (IMMessage msg : messages) {
                                if (TeamMemberAitHelper.isAitMessage(msg)) {
                                    messageSet.add(msg);
                                }
                            }
                        }

                        TeamMemberAitHelper.setRecentContactAited(contact, messageSet);
                    }

                    @Override
                    public void onFailed(int i) {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                    }
                });
    }

    /**
     * 排序
     */
    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }

        Collections.sort(list, recentContactComparator);
    }

    /**
     * 延迟查询最近联系人
     */
    private void requestMessages(boolean delay) {
        if (requestPending) {
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 查询最近联系人列表数据
                NIMClient.getService(MsgService.class).queryRecentContacts()
                        .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                            @Override
                            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                                if (code != ResponseCode.RES_SUCCESS || recents == null) {
                                    return;
                                }

                                pendingRecentContacts = recents;
                                onRecentContactsLoaded();
                            }
                        });
            }
        }, delay ? 250 : 0);
    }

    /**
     * 初始化消息列表
     */
    private void initMessageList() {
        recentContacts = new ArrayList<>();
        contactMap = new HashMap<>(3);

        mList.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new ConversationAdapter(recentContacts);
        adapter.addHeaderView(createSearchHeader());

        // 处理条目点击事件
        adapter.setListener(new ConversationAdapter.ConversationListener() {
            @Override
            public void onPortraitLongClick(RecentContact recent) {
            }

            @Override
            public void onItemClick(int position) {
                RecentContact recentContact = null;
                try {
                    recentContact = adapter.getItem(position - adapter.getHeaderLayoutCount());
                } catch (IndexOutOfBoundsException e) {
                    return;
                }
                if (recentContact.getAttachment() instanceof NotificationAttachment) {
                    return;
                }
                if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                    TeamChatFragment.startTeamChat((MainFragment) getParentFragment(), recentContact.getContactId());
                } else {
                    P2PChatFragment.showChatFragment((MainFragment) getParentFragment(), recentContact.getContactId());
                }
            }
        });

        mList.setAdapter(adapter);

        initCallBack();

        adapter.setCallback(recentContactsCallback);

        OverScrollDecoratorHelper.setUpOverScroll(mList, 0);
    }

    private View createSearchHeader() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_all_search, null);
        view.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        announcementText = (TextView) view.findViewById(R.id.tv_announcement_content);
        deleteButton = (Button) view.findViewById(R.id.btnDel);
        swipeAnnouncement = (SwipeMenuLayout) view.findViewById(R.id.swipe_announcement);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeAnnouncement.setVisibility(View.GONE);
                SharedPrefsUtil.put(context, "is_del_sys_announcement", true);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeAnnouncement.setVisibility(View.GONE);
                SharedPrefsUtil.put(context, "is_del_sys_announcement", true);
            }
        });
        itemLayout = (RelativeLayout) view.findViewById(R.id.layout_item);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SystemNoticeDetailsActivity.start(getActivity(), systemNotice);
            }
        });
        msgView = (MsgView) view.findViewById(R.id.msg);
        return view;
    }

    // 显示系统公告条目
    private void updateSystemNotice(SystemNoticeInfo info) {
        if (info != null && "0".equals(info.getDeleteState())) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            long timetemp = DateUtil.parseMillis(info.getSendTime(), timeFormat);
            nameText.setText(TimeUtil.getTimeShowString(timetemp, false));
            announcementText.setText(info.getTitle());

            swipeAnnouncement.closeMenu();

            if (testAccount.equals("demoaccount")) {
                swipeAnnouncement.setVisibility(View.VISIBLE);
            } else {
                swipeAnnouncement.setVisibility(View.GONE);
            }
        } else {
            swipeAnnouncement.setVisibility(View.GONE);
        }
    }

    private void initCallBack() {
        if (recentContactsCallback != null) {
            return;
        }

        recentContactsCallback =
                new RecentContactsCallback() {
                    @Override
                    public void onRecentContactsLoaded() {
                    }

                    @Override
                    public void onUnreadCountChange(int unreadCount) {
                    }

                    @Override
                    public void onSystemMessageUnreadCountChange(int unreadCount) {
                    }

                    @Override
                    public void onItemClick(RecentContact recent) {
                    }

                    @Override
                    public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                        return null;
                    }

                    @Override
                    public String getDigestOfTipMsg(RecentContact recentContact) {
                        String msgId = recentContact.getRecentMessageId();
                        List<String> uuids = new ArrayList<>();
                        uuids.add(msgId);
                        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                        if (msgs != null && !msgs.isEmpty()) {
                            IMMessage msg = msgs.get(0);
                            Map<String, Object> content = msg.getRemoteExtension();
                            if (content != null && !content.isEmpty()) {
                                return (String) content.get("content");
                            }
                        }
                        return null;
                    }

                    @Override
                    public String getDigestOfLocal(RecentContact recentContact) {
                        String msgId = recentContact.getRecentMessageId();
                        List<String> uuids = new ArrayList<>();
                        uuids.add(msgId);
                        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                        if (msgs != null && !msgs.isEmpty()) {
                            IMMessage msg = msgs.get(0);
                            Map<String, Object> content = msg.getLocalExtension();
                            if (content != null && !content.isEmpty()) {
                                return (String) content.get("content");
                            }
                        }

                        return null;
                    }
                };
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (isUserStarred()) {
            loadOnlineReward();
        }
    }

    /**
     * 注册/注销同账号其他端登录、在线状态及登录同步的监听
     */
    private void registerAuthObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(otherClientsObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncObserver, register);
    }

    /**
     * 处理被踢出时对话框的显示
     */
    final void showOfflineNotice(int clientType, String content) {
        int userStar = LoginManager.getInstance().getUser().getUserStar();
        if (clientType != userStar) {
            return;
        }
        if (activity == null || activity.isFinishing() || content == null) {
            return;
        }
        hideSoftInput();
        LoginManager.getInstance().logout();
        if (noticeDialog != null) {
            return;
        }
        noticeDialog = new TipSureDialog(activity);
        noticeDialog.setContent("下线通知", content, view -> noticeDialog = null);
        noticeDialog.show();
    }

    private void cancelNotifications() {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * 同一账号其他端的登录状态
     */
    Observer<List<OnlineClient>> otherClientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            if (activity == null) {
                return;
            }
            if (onlineClients != null && !onlineClients.isEmpty()) {
                String deviceName = "其他";
                switch (onlineClients.get(0).getClientType()) {
                    case ClientType.AOS:
                        deviceName = "Android";
                        break;
                    case ClientType.iOS:
                        deviceName = "苹果手机";
                        break;
                    case ClientType.PC:
                        deviceName = "电脑";
                        break;
                }
                String content = "你的账号已在 " + deviceName + " 端被主动下线，请确保账号信息安全并重新登录";
                showOfflineNotice(onlineClients.get(0).getClientType(), content);
            }
        }
    };

    /**
     * 登录数据同步状态
     */
    Observer<LoginSyncStatus> loginSyncObserver = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus loginSyncStatus) {
            switch (loginSyncStatus) {
                case BEGIN_SYNC:
                    LogUtil.d("ConversationFragment", "login sync data begin");
                    break;
                case SYNC_COMPLETED:
                    LogUtil.d("ConversationFragment", "login sync data completed");
                    break;
            }
        }
    };

    /**
     * 监听用户在线状态
     */
    Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            //如果用户在线，移除弹框
            if (statusCode == StatusCode.LOGINED) {
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                    noticeDialog = null;
                }
            }
            ConversationFragment.this.handleStatusCode(statusCode);
        }
    };

    private void handleStatusCode(StatusCode code) {
        //判断Activity是否存在
        if (activity == null || activity.isFinishing()) {
            return;
        }

        hideSoftInput();

        if (code == StatusCode.FORBIDDEN || code == StatusCode.KICKOUT) {
            LoginManager.getInstance().logout();
        }

        //防止弹出多个弹框
        if (noticeDialog != null) {
            return;
        }

        //根据推送状态code，处理不同的弹框内容
        switch (code) {
            case FORBIDDEN:
                noticeDialog = new TipSureDialog(activity);
                noticeDialog.setContent("冻结通知", "您的账号已被系统冻结", view -> noticeDialog = null);
                noticeDialog.show();
                break;
            case KICKOUT:
                noticeDialog = new TipSureDialog(activity);
                noticeDialog.setContent("下线通知",
                        "你的账号已在其他地方登录，请确保账号信息安全并重新登录", view -> noticeDialog = null);
                noticeDialog.show();
                break;
            default:
                break;
        }

    }
}
