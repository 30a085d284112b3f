/*
 * Runs a red-packet game room screen with four parts: a chat list of packet messages, a
 * four-column action panel, a room switcher and a timed packet rain. initView reads the room from
 * the arguments built by newInstance. onFragmentReady then sizes the rain icons, starts a
 * 10-second status poll and asks the presenter for the package config, and presenter results come
 * back through the RedGameChatView callbacks. Chat history is fetched after the last shown message
 * id, capped at 40 entries and cached per user and room. Rain state lives in the idle and
 * rainActive flags and two countdown timers; updateRainView switches between them for each loaded
 * rain config, and onGameChanged resets everything for a new room.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.RedGameAction;
import com.pelrevel.nim.api.result.entity.RedGameChatEntity;
import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.api.result.entity.RedRainConfigEntity;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.dialog.RedPacketDialog;
import com.pelrevel.nim.dialog.RedPacketRainDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.RedGameActionAdapter;
import com.pelrevel.nim.module.find.adapter.RedGameChatAdapter;
import com.pelrevel.nim.module.find.adapter.VipRoomListAdapter;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.module.mine.ui.wallet.WalletFragment;
import com.pelrevel.nim.mvp.game.presenter.RedGameChatPresenter;
import com.pelrevel.nim.mvp.game.view.RedGameChatView;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.util.ChatCacheStore;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.ScreenUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the view for RedGameChatPresenter, which createPresenter builds with this fragment
 * passed twice, and holds all room, chat and rain state itself.
 */
public class GameRedChatFragment extends BaseMvpFragment2<RedGameChatPresenter> implements RedGameChatView {
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    @BindView(R.id.rv_red_package_msg)
    RecyclerView rv_red_package_msg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_action)
    LinearLayout ll_action;

    @BindView(R.id.rv_actions)
    RecyclerView rv_actions;

    @BindView(R.id.iv_list_ll)
    View iv_list_ll;

    @BindView(R.id.iv_list_rl)
    View iv_list_rl;

    @BindView(R.id.iv_open_vip_room)
    View iv_open_vip_room;

    @BindView(R.id.vip_room_list)
    RecyclerView vip_room_recyclerView;

    @BindView(R.id.start_red_rain_ll)
    View mStartView;

    @BindView(R.id.start_red_rain_icon)
    ImageView mStartIcon;

    @BindView(R.id.redpacket_rain_time)
    TextView mTvTime;

    @BindView(R.id.rl_container)
    FrameLayout mFrameLayout;

    /**
     * Screen width and height in pixels, filled by initRainLayout; randomColumnX and
     * dropRedPackets read it, so neither may run before onFragmentReady.
     */
    private int[] screenSize;
    /**
     * Falling icon size in pixels, computed once in initRainLayout and copied into iconParams.
     */
    private int iconWidth;
    private int iconHeight;
    private FrameLayout.LayoutParams iconParams;
    /**
     * Messages in the order shown, with each history reply appended reversed; msgAdapter holds
     * this same list, so after the adapter exists it is cleared and refilled in place rather than
     * replaced.
     */
    List<RedGameChatEntity> chatList;
    RedGameChatAdapter msgAdapter;
    /**
     * Send id of the running rain, copied from the config in updateRainView and handed to the grab
     * dialog.
     */
    private String rainSendId;
    /**
     * True when no packet should fall: dropRedPackets returns at once while it is set, and only
     * updateRainView clears it when a rain starts.
     */
    boolean idle;
    private static final String GAME_RED_CHAT_DIR = "game_red_chat";


    /**
     * Counts down to the end of the current rain, while nextRainCountDown counts down to the next
     * one; updateRainView cancels both before starting either, so one timer drives mTvTime.
     */
    private GameRedChatFragment.RainCountDownTimer rainCountDown;
    /**
     * Set while a drop stream from startRainCountDown runs, so a repeated config during the same
     * rain does not start a second stream.
     */
    private boolean rainActive;
    /**
     * Created on the first timer finish; both timers post their follow-up runnable on it one
     * second later.
     */
    private Handler handler;

    private RedPacketRainDialog grabDialog;

    private GameRedChatFragment.NextRainCountDownTimer nextRainCountDown;
    private RedPacketDialog receiveDialog;

    /**
     * Sent with loadVipRooms to list the rooms shown in the room switcher.
     */
    private int parentId;

    /**
     * Emits at once and then every RAIN_TICK_MILLIS (350 ms) on the main thread, is disposed when
     * the view is destroyed, and ends as soon as RainDropPredicate rejects a tick; each passing
     * tick goes to RainDropObserver.
     */
    private void startRainCountDown() {
        io.reactivex.Observable.interval(0, RAIN_TICK_MILLIS, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.<Long>bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .takeWhile(new RainDropPredicate(this)).subscribe(new RainDropObserver(this));
    }

    /**
     * True while the fragment is visible, set on init and by onVisible and onInvisible.
     */
    boolean resumed;
    /**
     * Cap on chat entries kept both in memory and in the local cache.
     */
    private final static int MAX_MESSAGES = 40;
    private final static int MAX_PAGE_SIZE = 10;
    private final static String RED_PACKAGE_GAME_KEY = "KEY_RED_PACKAGE_GAME";
    private final static String PARENT_ID_KEY = "KEY_GAME_PARENTID";
    private final static String GAME_TYPE_KEY = "KEY_GAME_TYPE";
    /**
     * Request code that links the send-package page result back to onFragmentResult.
     */
    private final static int SEND_PACKAGE_REQUEST_CODE = 0x1111;
    /**
     * The falling icon moves from this many dp above the top to this many dp past the screen
     * height.
     */
    private final static int ICON_MARGIN_DP = 60;

    /**
     * Shows the time left until the next rain in mTvTime; on finish it clears rainActive and posts
     * NextRainStartRunnable after one second.
     */
    class NextRainCountDownTimer extends CountDownTimer {

        @Override
        public void onFinish() {
            rainActive = false;
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new NextRainStartRunnable(GameRedChatFragment.this), 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setText(DateUtil.formatDuration(millisUntilFinished));
        }

        /**
         * For 60000 ms the timer runs 60000 + 2 * 60 = 60120 ms and ticks once a second.
         */
        NextRainCountDownTimer(long millisInFuture) {
            // 每秒额外补偿 2 毫秒，间隔 1 秒
            super(millisInFuture + 2L * millisInFuture / 1000L, 1000L);

        }
    }

    /**
     * On finish it returns to idle, removes every falling icon and hides the rain layer, then
     * posts RainEndRunnable after one second; each tick shows the time left.
     */
    class RainCountDownTimer extends CountDownTimer {

        @Override
        public void onFinish() {
            idle = true;
            rainActive = false;
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new RainEndRunnable(GameRedChatFragment.this), 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setText(DateUtil.formatDuration(millisUntilFinished));
        }

        RainCountDownTimer(long millisInFuture) {
            // 每秒额外补偿 2 毫秒，间隔 1 秒
            super(millisInFuture + 2L * millisInFuture / 1000L, 1000L);

        }
    }

    /**
     * 设置默认房间内的红包Icon游戏使用Icon
     */
    private void initRainLayout() {
        // Icon width is 78/375 of the screen width, and height keeps a 157:278 ratio: on a 1080 px
        // wide screen, width = 1080 * 78 / 375 = 224 and height = 224 * 278 / 157 = 396 after
        // truncation.
        screenSize = new int[]{ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context)};
        /***
         * 红包icon的宽高
         */
        iconWidth = (int) (screenSize[0] * 78f / 375);
        iconHeight = (int) (iconWidth * 278f / 157);

        iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        iconParams.width = iconWidth;
        iconParams.height = iconHeight;

        // Starts idle, so no packet falls until updateRainView opens a rain; the start widget
        // stays hidden until a config arrives.
        idle = true;
        mStartView.setVisibility(View.GONE);
    }

    /***
     * 强制领取红包
     */
    final void grabRedPacket() {

        // Only one grab dialog exists at a time: an open one is dismissed before a new one is set
        // up with the room id, rainSendId and RainSetupCallback.
        if (grabDialog != null) {
            grabDialog.dismiss();
            grabDialog = null;
        }

        grabDialog = new RedPacketRainDialog(context);


        grabDialog.setup(this, "" + roomId, rainSendId, new RainSetupCallback(this));
        grabDialog.show();
    }

    /**
     * Kept so that showUserAccount can rewrite this tile's content with the account value.
     */
    RedGameAction balanceAction;
    List<RedPakageGameEntity> vipRoomList;
    VipRoomListAdapter vipRoomAdapter;

    /**
     * 记录红包飘落顺序列
     */
    private int columnIndex = 0;

    /**
     * Reads roomId and gameType, so initView calls it only after parsing the arguments; the
     * adapter marks the current room as selected and VipRoomClickListener handles picks.
     */
    private void initVipRoomList() {
        vipRoomList = new ArrayList<>();
        vip_room_recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        vipRoomAdapter = new VipRoomListAdapter(vipRoomList);
        vipRoomAdapter.setGameType(gameType);
        vipRoomAdapter.setSelectedId(roomId);
        vipRoomAdapter.setOnItemClickListener(new VipRoomClickListener(this));
        vip_room_recyclerView.setAdapter(vipRoomAdapter);
    }

    RedRainConfigEntity rainConfig;
    GameRedPackageConfigEntity packageConfig;
    RedGameActionAdapter actionAdapter;
    List<RedGameAction> actions;

    /**
     * 本地缓存聊天记录
     */
    private void loadLocalChat() {
        // Reads from the same per-user, per-room path that saveLocalChat writes; the result
        // replaces chatList, and on an exception the empty list set by initMessageList stays.
        try {
            chatList =
                    ChatCacheStore.getInstance().load(context,
                            File.separator + GAME_RED_CHAT_DIR
                                    + File.separator + AccountManager.getUserId()
                                    + File.separator + roomId);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * onActionClicked switches on the adapter position, so the order of entries here, index 0 to
     * 6, must match its cases.
     */
    private void initActions() {
        actions.add(new RedGameAction("红包",
                R.mipmap.icon_red_game_red_package));
        balanceAction = new RedGameAction("余额",
                R.mipmap.icon_red_game_jine, "");
        actions.add(balanceAction);

        actions.add(new RedGameAction("充值",
                R.mipmap.icon_red_game_chongzhi));
        actions.add(new RedGameAction("记录",
                R.mipmap.icon_red_game_jilu));
        actions.add(new RedGameAction("加盟",
                R.mipmap.icon_red_game_join));
        actions.add(new RedGameAction("群规",
                R.mipmap.icon_red_game_team_rule));
        actions.add(new RedGameAction("帮助",
                R.mipmap.icon_red_game_help));
    }

    /**
     * Runs after roomId is set because the cache path contains it; with no cached messages the
     * first history request sends an empty id, otherwise the list scrolls to the last cached item.
     */
    private void initMessageList() {
        resumed = true;
        lastMessageId = "";
        chatList = new ArrayList<>();
        loadLocalChat();
        this.rv_red_package_msg.setLayoutManager(new LinearLayoutManager(activity));
        msgAdapter = new RedGameChatAdapter(rv_red_package_msg, chatList);
        msgAdapter.setOnChatItemClickListener(new ChatItemClickListener(this));
        this.rv_red_package_msg.setAdapter(msgAdapter);

        if (chatList != null && chatList.size() > 0) {
            rv_red_package_msg.scrollToPosition(chatList.size() - 1);
        }

    }

    /**
     * Sent with each history request; requestChatHistory refreshes it from the last entry of
     * chatList and it stays empty while the list is empty.
     */
    private String lastMessageId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_red_chat;
    }

    /**
     * Set by onRequestStart and cleared by onRequestEnd; requestChatHistory does nothing while it
     * is true.
     */
    private boolean requesting = false;
    /**
     * Marks a room change during a running request: onChatLoaded drops that reply and onRequestEnd
     * requests again.
     */
    private boolean historyRoomChanged = false;

    /**
     * Id of the current room, or -1 when no game entity was given.
     */
    int roomId;
    String gameType = "";
    RedPakageGameEntity gameEntity;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // newInstance stores parentId as a boxed Integer, so it is read back with getSerializable
        // and unboxed.
        if (getArguments() != null) {
            gameEntity = (RedPakageGameEntity) getArguments().getSerializable(RED_PACKAGE_GAME_KEY);
            parentId = (int) getArguments().getSerializable(PARENT_ID_KEY);
            gameType = getArguments().getString(GAME_TYPE_KEY);
        }

        if (gameEntity != null) {
            roomId = gameEntity.getId();
            tv_title.setText(gameEntity.getGameName());
        } else {
            roomId = -1;
        }

        initVipRoomList();


        // The list has to exist before initActions fills it and the adapter wraps it.
        actions = new ArrayList<>();
        GridLayoutManager rv_actionManager = new GridLayoutManager(context, 4);
        rv_actions.setLayoutManager(rv_actionManager);
        initActions();
        actionAdapter = new RedGameActionAdapter(actions);
        actionAdapter.setOnItemClickListener(new ActionItemClickListener(this));
        rv_actions.setAdapter(actionAdapter);
        // Adds the horizontal gaps between tiles of the four-column grid.
        rv_actions.addItemDecoration(new GridSpacingDecoration(20));
        rv_red_package_msg.setOnTouchListener(new ChatTouchListener(this));
        initMessageList();

        subscribeUserInfo();
    }

    @Override
    protected void onFragmentReady() {
        // initRainLayout goes first because dropping icons reads screenSize and iconParams, which
        // it fills.
        initRainLayout();
        startRainStatusPolling();
        if (presenter != null) {
            presenter.loadPackageConfig(roomId);
        }

    }

    public void subscribeUserInfo() {
        // throttleFirst passes only the first emission within each two-second window;
        // UserInfoObserver receives the result on the main thread while the fragment is alive.
        RetrofitClient.getService().getUserInfo()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new UserInfoObserver(this));
    }

    @Override
    public void onDestroyView() {
        // CountDownTimers keep running independently of the view and their callbacks touch mTvTime
        // and mFrameLayout, so both are cancelled here; the Rx streams end through their
        // DESTROY_VIEW binding.
        idle = true;
        mFrameLayout.removeAllViews();
        mFrameLayout.setVisibility(View.GONE);
        if (rainCountDown != null) {
            rainCountDown.cancel();
            rainCountDown = null;
        }
        if (nextRainCountDown != null) {
            nextRainCountDown.cancel();
            nextRainCountDown = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result from the send page, carrying data, triggers a history reload.
        if (requestCode == SEND_PACKAGE_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                requestChatHistory();
            }
        }
    }

    final void requestChatHistory() {
        if (requesting) {
            return;
        }
        // Uses the id of the last shown message; when the list is empty, the previous value,
        // normally empty, is sent.
        if (chatList != null && chatList.size() > 0) {
            lastMessageId = "" + chatList.get(chatList.size() - 1).getId();
        }
        if (presenter != null) {
            presenter.loadChatHistory(lastMessageId, roomId);

        }

    }

    final void requestRainConfig() {
        if (presenter != null) {
            presenter.loadRainConfig(roomId);
        }

    }

    /**
     * Keeps at most the last MAX_MESSAGES entries: for 55 messages it copies indices 15 to 54 into
     * a new list, detached from chatList. A null chatList saves an empty list.
     */
    final void saveLocalChat() {
        try {
            List<RedGameChatEntity> chatEntities = new ArrayList<>();
            if (chatList != null && chatList.size() > MAX_MESSAGES) {
                List<RedGameChatEntity> fromList =
                        chatList.subList(chatList.size() - MAX_MESSAGES, chatList.size());
                chatEntities = new ArrayList<>(fromList);
            } else if (chatList != null && chatList.size() <= MAX_MESSAGES) {
                chatEntities = chatList;
            }

            ChatCacheStore.getInstance().save(context, chatEntities,
                    File.separator + GAME_RED_CHAT_DIR + File.separator + AccountManager.getUserId()
                            + File.separator + roomId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null rainConfig, which onRainConfigLoaded guarantees. isOpenRain decides whether
     * the widget shows at all. Within it, isOpenClostTime picks the animated or waiting icon, and
     * isTimeToRain picks the rain-end or next-start countdown.
     */
    private void updateRainView() {
        if (rainConfig.getIsOpenRain() == 1) {
            mStartView.setVisibility(View.VISIBLE);
            mStartIcon.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            if (rainConfig.getIsOpenClostTime() == 1) {
                com.bumptech.glide.Glide.with(context).asGif().load(Integer.valueOf(R.mipmap.start_red_rain_icon))
                        .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(mStartIcon);
                if (rainConfig.getIsTimeToRain() == 1) {
                    mTvTime.setTextColor(Color.parseColor("#F2323C"));
                    rainSendId = rainConfig.getSendId();
                    // The time left is the difference of two stamps from the same config, so the
                    // device clock plays no part; for example, end 1000000 and now 940000 give a
                    // 60000 ms countdown.
                    Long now =
                            rainConfig.getRainEndStamp() - rainConfig.getNowTimeStamp();
                    /**
                     * 假如本地已有本地时钟在运行，需要取消掉本地时钟。
                     */
                    if (rainCountDown != null) {
                        rainCountDown.cancel();
                    }
                    if (nextRainCountDown != null) {
                        nextRainCountDown.cancel();
                    }
                    // If the rain is already over, no timer starts, though the old ones were still
                    // cancelled above.
                    if (now > 0) {
                        rainCountDown = new GameRedChatFragment.RainCountDownTimer(now);
                        rainCountDown.start();
                        // A drop stream starts only from rest, with nothing running and nothing
                        // received; when isReceive is 1, any falling icons are cleared instead.
                        if (idle && rainConfig.getIsReceive() == 0 && !rainActive) {
                            idle = false;
                            rainActive = true;
                            mFrameLayout.setVisibility(View.VISIBLE);
                            startRainCountDown();
                        } else if (rainConfig.getIsReceive() == 1) {
                            idle = true;
                            rainActive = false;
                            mFrameLayout.removeAllViews();
                            mFrameLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Outside a rain, falling icons are cleared, the time turns grey and the
                    // countdown targets the next start stamp.
                    idle = true;
                    rainActive = false;
                    mFrameLayout.removeAllViews();
                    mFrameLayout.setVisibility(View.GONE);
                    mTvTime.setTextColor(Color.parseColor("#909090"));
                    Long now =
                            rainConfig.getNextStartStamp() - rainConfig.getNowTimeStamp();
                    /**
                     * 假如本地已有本地时钟在运行，需要取消掉本地时钟。
                     */
                    if (rainCountDown != null) {
                        rainCountDown.cancel();
                    }
                    if (nextRainCountDown != null) {
                        nextRainCountDown.cancel();
                    }
                    if (now > 0) {
                        nextRainCountDown = new GameRedChatFragment.NextRainCountDownTimer(now);
                        nextRainCountDown.start();
                    }
                }
            } else {
                // Outside the open period, the waiting icon shows without a time, and drops stop.
                com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.mipmap.red_rain_wait_icon))
                        .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(mStartIcon);
                mStartView.setVisibility(View.VISIBLE);
                mStartIcon.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.GONE);
                idle = true;
                rainActive = false;
                mFrameLayout.setVisibility(View.GONE);
            }
        } else {
            // Rain switched off: hide the widget, stop both timers and return to idle.
            mStartView.setVisibility(View.GONE);
            mStartIcon.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            if (rainCountDown != null) {
                rainCountDown.cancel();
            }
            if (nextRainCountDown != null) {
                nextRainCountDown.cancel();
            }
            idle = true;
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.messageLayout, R.id.start_red_rain_icon,
            R.id.iv_open_vip_room, R.id.iv_list_ll, R.id.iv_list_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:// 返回
                pop();
                break;
            case R.id.messageLayout://打开操作面板
                showActionPanel();
                break;
            case R.id.start_red_rain_icon://开始抢红包
                // isFastClick stops quick repeated taps from each triggering a config request.
                if (com.pelrevel.nim.util.AccountManager.getInstance().isFastClick()) {
                    return;
                }
                onStartRainClicked();
                break;
            case R.id.iv_open_vip_room://打开房间列表
                if (this.presenter != null) {
                    presenter.loadVipRooms(parentId);//加载房间列表
                    iv_open_vip_room.setVisibility(View.GONE);
                    iv_list_ll.setVisibility(View.VISIBLE);
                    iv_list_rl.setVisibility(View.VISIBLE);
                    // Slides the list panel in from one own-width to the left over 300 ms.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, -1f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    translateAnimation.setDuration(300);
                    iv_list_rl.setAnimation(translateAnimation);
                    translateAnimation.startNow();
                }


                break;
            case R.id.iv_list_ll://隐藏房间列表
                iv_open_vip_room.setVisibility(View.VISIBLE);
                iv_list_ll.setVisibility(View.GONE);
                iv_list_rl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * columnIndex cycles 1, 2, 0, 1, and so on, so consecutive icons fall in different columns.
     * With c = 375 - 78 = 297, the bounds are {0, 74, 198, 297}, and column 1 gives 74 plus a
     * random int from 0 to 123.
     */
    private float randomColumnX(int width) {
        if (columnIndex == 2) {
            columnIndex = 0;
        } else {
            columnIndex++;
        }
        int c = screenSize[0] - width;
        int[] locate = {0, c / 4, c * 2 / 3, c};
        return locate[columnIndex] + (int) (Math.random() * (locate[columnIndex + 1] -
                locate[columnIndex]));
    }

    /**
     * 操作面板点击，position 为操作项下标
     */
    final void onActionClicked(int position) {
        // Positions follow the order of initActions, from the send-package tile at 0 to the help
        // tile at 6.
        switch (position) {
            case 0: {
                // Sending needs the config set by onPackageConfigLoaded; the page opens only when
                // the top activity is a FragmentHostActivity, and its result returns to
                // onFragmentResult.
                if (packageConfig == null) {
                    return;
                }
                Activity topActivity = ActivityStack.getInstance().currentActivity();
                if (topActivity != null && topActivity instanceof FragmentHostActivity) {
                    ((FragmentHostActivity) topActivity).transaction()
                            .setAnimations(R.anim.form_bottom, R.anim.no_anim,
                                    R.anim.no_anim, R.anim.to_bottom)
                            .startForResult(RedGameSendPackageFragment.newInstance(packageConfig),
                                    SEND_PACKAGE_REQUEST_CODE);
                }
                break;
            }
            case 1:
                // Re-fetching user info refreshes the balance tile.
                subscribeUserInfo();
                break;
            case 2:
                startFragment(WalletFragment.newInstance());
                break;
            case 3:
                showToast("该功能暂未开放");
                break;
            case 4:
                showToast("请联系客服");
                break;
            case 5: {
                RedPakageGameEntity entity = gameEntity;
                if (entity == null) {
                    return;
                }
                // Opens the game rule image in a web page.
                WebViewActvity.start(activity, "玩法", entity != null ? entity.getGameRuleImage() : "");
                break;
            }
            case 6:
                startFragment(RedGameHelpFragment.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * 红包雨图标点击：按开放时段和领取状态提示，或重新请求红包雨配置
     */
    private void onStartRainClicked() {
        // Checks run in order, and each one shows a tip and returns; with a null rainConfig
        // nothing happens at all.
        if (rainConfig != null && rainConfig.getIsOpenClostTime() != 1) {
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setTip("红包雨开放时段在：" + rainConfig.getTimeStr());
            tipDialog.show();
            return;
        }

        if (rainConfig != null && rainConfig.getIsTimeToRain() != 1) {
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setTip("当前已经领过红包了\n请等待下一个福利红包哟~");
            tipDialog.show();

            return;
        }

        if (rainConfig != null && rainConfig.getIsTimeToRain() == 1 &&
                rainConfig.getIsReceive() == 1) {
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setTip("当前已经领过红包了\n请等待下一个福利红包哟~");
            tipDialog.show();

            return;
        }

        // Clearing rainActive lets the config reply start a drop stream in updateRainView,
        // provided idle is also set.
        if (rainConfig != null && rainConfig.getIsTimeToRain() == 1 &&
                rainConfig.getIsReceive() == 0) {
            rainActive = false;
            requestRainConfig();
        }
    }

    /**
     * Shows the action panel and scrolls the chat to its last item.
     */
    private void showActionPanel() {
        clearActionState();
        ll_action.setVisibility(View.VISIBLE);
        rv_red_package_msg.scrollToPosition(msgAdapter.getData().size() - 1);
    }

    private void clearActionState() {

    }

    /**
     * A request ends: if the room changed meanwhile, the new room's history is requested with the
     * reset id.
     */
    @Override
    public void onRequestEnd() {
        requesting = false;
        if (historyRoomChanged) {
            historyRoomChanged = false;
            requestChatHistory();
        }
    }

    @Override
    public void onLoadEmpty() {
    }

    @Override
    public void onLoadFailed(String error) {
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onLoadComplete() {
    }


    @Override
    public void onInvisible() {
        super.onInvisible();
        resumed = false;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        resumed = true;
    }

    @Override
    protected RedGameChatPresenter createPresenter() {
        return new RedGameChatPresenter(this, this);
    }

    @Override
    public void onRequestStart() {
        requesting = true;
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * Ignores null; the account value becomes the balance tile's text and the whole grid is
     * redrawn.
     */
    void showUserAccount(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        balanceAction.setContent("" + userInfo.getAccount());
        actionAdapter.notifyDataSetChanged();
    }

    /**
     * 房间列表
     */
    @Override
    public void onVipRoomsLoaded(List<RedPakageGameEntity> list, int pageNo) {
        if (list != null) {
            if (list.size() > 0) {
                this.vipRoomList.clear();
                vipRoomList.addAll(list);
                vipRoomAdapter.notifyDataSetChanged();
            } else {
                showToast("当前无其它房间了~");
            }
        }
    }

    public static void showGameFragment(BaseMvpFragment fragment, RedPakageGameEntity gameEntity,
                                        int parentId, String gameType) {
        fragment.startFragment(newInstance(gameEntity, parentId, gameType));
    }

    /**
     * parentId is stored as a serializable Integer, matching how initView reads it.
     */
    public static GameRedChatFragment newInstance(RedPakageGameEntity gameEntity, int parentId,
                                                  String gameType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(RED_PACKAGE_GAME_KEY, gameEntity);
        bundle.putSerializable(PARENT_ID_KEY, parentId);
        bundle.putString(GAME_TYPE_KEY, gameType);
        GameRedChatFragment fragment = new GameRedChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only one receive dialog exists at a time; the new one is bound to this chat entry with
     * ReceiveCallback.
     */
    void showReceiveDialog(RedGameChatEntity gameChatEntity) {
        if (receiveDialog != null) {
            receiveDialog.dismiss();
            receiveDialog = null;
        }
        receiveDialog = new RedPacketDialog(context, roomId);
        receiveDialog.bindRedGame(this, gameChatEntity, new ReceiveCallback(this));
        receiveDialog.show();
    }

    /**
     * Emits at once and then every 10 seconds on the main thread until the view is destroyed;
     * RainStatusObserver handles each tick.
     */
    private void startRainStatusPolling() {
        io.reactivex.Observable.interval(0, 10,
                TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.<Long>bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new RainStatusObserver(this));
    }

    /**
     * Sets only left offsets, by column: with spacing 20, positions in columns 0 to 3 get 0, 20,
     * 40 and 40 px.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@android.support.annotation.NonNull Rect outRect, @android.support.annotation.NonNull View view, @android.support.annotation.NonNull RecyclerView parent,
                                   @android.support.annotation.NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) % 4 == 0) {
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 4 == 1) {
                outRect.left = spacing;
            } else {
                outRect.left = 2 * spacing;
            }
        }
    }

    /**
     * Replies for a room left mid-request are dropped. Otherwise the reply is reversed and
     * appended, and the front is trimmed to MAX_MESSAGES: with 35 shown and 10 new, the first 5
     * are removed. The list is then cached.
     */
    @Override
    public void onChatLoaded(List<RedGameChatEntity> list, int pageNo) {
        if (historyRoomChanged) {
            return;
        }
        if (list != null && list.size() > 0) {
            Collections.reverse(list);
            chatList.addAll(list);
            if (chatList.size() > MAX_MESSAGES) {
                chatList.subList(0, chatList.size() - MAX_MESSAGES).clear();
            }
            msgAdapter.notifyDataSetChanged();

            //新消息，滚动到底部
            if (list.size() > 0) {
                rv_red_package_msg.scrollToPosition(msgAdapter.getData().size() - 1);
            }
            saveLocalChat();
        }
    }

    /**
     * Once set, the send-package action works; while null it returns at once.
     */
    @Override
    public void onPackageConfigLoaded(GameRedPackageConfigEntity packageConfigEntity) {
        packageConfig = packageConfigEntity;
    }

    @Override
    public void onGameChanged(RedPakageGameEntity gameEntity) {
        iv_open_vip_room.setVisibility(View.VISIBLE);
        iv_list_ll.setVisibility(View.GONE);
        iv_list_rl.setVisibility(View.GONE);
        // The list has to be emptied before requestChatHistory, or that call would take the old
        // room's last message id.
        if (chatList != null) {
            chatList.clear();
        } else {
            chatList = new ArrayList<>();
        }
        msgAdapter.notifyDataSetChanged();
        this.gameEntity = gameEntity;
        if (gameEntity != null) {
            roomId = gameEntity.getId();
            tv_title.setText(gameEntity.getGameName());
        } else {
            roomId = -1;
            tv_title.setText("");
        }

        if (vipRoomAdapter != null) {
            vipRoomAdapter.setSelectedId(roomId);
            vipRoomAdapter.notifyDataSetChanged();
        }

        // The old room's configs are dropped, so the send action waits for the new room's data.
        packageConfig = null;
        rainConfig = null;
        if (presenter != null) {
            presenter.loadPackageConfig(roomId);
        }
        // lastMessageId is reset before requesting. If a request is still running, its reply is
        // dropped and onRequestEnd requests the new room's history.
        lastMessageId = "";
        // While a request is running, requestChatHistory returns at once, so this flag carries the
        // request over to onRequestEnd.
        historyRoomChanged = requesting;
        requestChatHistory();

        // Rain UI and timers are reset as in the switched-off case, and requestRainConfig then
        // fetches the new room's state.
        mStartView.setVisibility(View.GONE);
        mStartIcon.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        if (rainCountDown != null) {
            rainCountDown.cancel();
        }
        if (nextRainCountDown != null) {
            nextRainCountDown.cancel();
        }
        idle = true;
        rainActive = false;
        mFrameLayout.removeAllViews();
        mFrameLayout.setVisibility(View.GONE);
        requestRainConfig();
    }

    @Override
    public void onRainConfigLoaded(RedRainConfigEntity rainConfigEntity) {
        // A null config is ignored and the previous state stays.
        if (rainConfigEntity != null) {
            rainConfig = rainConfigEntity;
            updateRainView();
        }
    }

    /**
     * 强制红包雨下落
     */
    final void dropRedPackets() {
        // Returns while idle, so nothing falls outside an active rain; any open receive or grab
        // dialog is dismissed first.
        if (idle) {
            return;
        }

        if (receiveDialog != null) {
            receiveDialog.dismiss();
            receiveDialog = null;
        }
        if (grabDialog != null) {
            grabDialog.dismiss();
            grabDialog = null;
        }

        mFrameLayout.setVisibility(View.VISIBLE);

        final ImageView imageView = new SoftReference<ImageView>(new ImageView(context)).get();
        if (imageView == null) {
            return;
        }

        imageView.setImageResource(R.mipmap.red_packet_rain_icon);
        if (iconParams != null) {
            imageView.setLayoutParams(iconParams);
        }

        // Places the icon in the next column at a random offset and starts it above the top edge.
        imageView.setX(randomColumnX(iconWidth));
        imageView.setY(-iconHeight);

        mFrameLayout.addView(imageView);

        // Falls at constant speed from 60 dp above to 60 dp past the screen height in 2500 to 3299
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY",
                -ScreenUtil.dpToPx(context, ICON_MARGIN_DP), screenSize[1] + ScreenUtil.dpToPx(context, ICON_MARGIN_DP));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(RAIN_FALL_MILLIS + (int) (Math.random() * 800));
        // RainAnimatorListener gets this icon's animation events, and RainClickListener handles
        // taps on it.
        animator.addListener(new RainAnimatorListener(this, imageView));
        imageView.setOnClickListener(new RainClickListener(this));
        animator.start();
    }


    /**
     * Base fall time in ms; dropRedPackets adds 0 to 799 ms.
     */
    private int RAIN_FALL_MILLIS = 2500;
    /**
     * Interval in ms between drop stream ticks; being an instance initializer, it is set at
     * construction, before startRainCountDown can read it.
     */
    private int RAIN_TICK_MILLIS = 350;
}
