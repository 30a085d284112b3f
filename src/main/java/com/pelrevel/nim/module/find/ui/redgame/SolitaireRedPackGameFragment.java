/*
 * Runs one red-packet game room screen: a chat feed polled from the presenter, a four-column
 * action grid, a slide-in list of other rooms, and a timed red-packet rain overlay. Results arrive
 * through the SolitaireView callbacks (appendChatMessages, setRainConfig, showVipRooms,
 * switchGame), which update shared fields such as gameId, chatMessages, rainConfig and the
 * rainIdle and rainReceivePending flags. Those callbacks use msgAdapter, vipRoomAdapter and
 * actionAdapter, so initData must build them before any result arrives, and initView then starts
 * the ten-second chat poll and asks for the game config. Each rain config drives a countdown timer
 * and, while a rain is open and unclaimed, a 350 ms tick that drops falling icons; tapping an icon
 * opens the join dialog. Switching rooms resets the chat, timers and overlay, then reloads
 * everything for the new gameId.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.pelrevel.nim.mvp.find.presenter.SolitairePresenter;
import com.pelrevel.nim.mvp.find.view.SolitaireView;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.util.ChatCacheStore;
import com.pelrevel.nim.util.ClickUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.ScreenUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements SolitaireView so the presenter built in createPresenter can push chat, config, room
 * and rain results back into this fragment.
 */
public class SolitaireRedPackGameFragment extends BaseMvpFragment2<SolitairePresenter> implements SolitaireView {
    /**
     * Bundle key for the serialized room entity; newInstance writes it and initData reads it, so
     * both must use the same constant.
     */
    private static final String redPackageGameKey = "KEY_RED_PACKAGE_GAME";
    /**
     * Bundle key for the parent id; newInstance stores it as a boxed Integer, which initData casts
     * back.
     */
    private static final String gameParentIdKey = "KEY_GAME_PARENTID";
    @BindView(R.id.iv_open_vip_room)
    View iv_open_vip_room;
    @BindView(R.id.iv_list_ll)
    View iv_list_ll;
    @BindView(R.id.iv_list_rl)
    View iv_list_rl;
    @BindView(R.id.rv_actions)
    RecyclerView rv_actions;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_action)
    LinearLayout ll_action;
    @BindView(R.id.vip_room_list)
    RecyclerView vip_room_recyclerView;


    /**
     * Chat history ordered oldest first, newest last; loadChatHistory reads the last element's id
     * as the paging cursor, so this order must hold.
     */
    List<RedGameChatEntity> chatMessages;
    private static final String chatCacheDirName = "solitaire_red_chat";
    private static final int chatHistoryMaxSize = 60;
    /**
     * Cap on chat entries kept in memory and in the local cache; for example 45 entries are
     * trimmed to the newest 40.
     */
    private final int minChatId = 40;
    private final int chatPageSize = 10;
    /**
     * Set by onVisible and onInvisible; the rain tick stream ends as soon as a tick sees this
     * false.
     */
    boolean inForeground;
    //----玩法相关
    @BindView(R.id.rv_solitaire_msg)
    RecyclerView rv_solitaire_msg;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    RedGameChatAdapter msgAdapter;
    private RedPacketDialog chatDialog;

    //----红包雨相关(包括开始按钮,红包雨容器)
    @BindView(R.id.start_red_rain_ll)
    View mStartView; // 等待页面
    @BindView(R.id.start_red_rain_icon)
    ImageView mStartIcon; // 等待图标
    @BindView(R.id.rl_container)
    FrameLayout mFrameLayout;// 掉落的红包雨

    @BindView(R.id.redpacket_rain_time)
    TextView mTvTime;
    /**
     * Counts down to the end of the current rain; replaced on every config that is inside rain
     * time.
     */
    private RainEndTimer rainEndTimer;
    /**
     * Counts down to the start of the next rain; replaced on every config that is outside rain
     * time.
     */
    private NextRainTimer nextRainTimer;
    RedRainConfigEntity rainConfig;

    private RedPacketRainDialog joinHelper;

    private int[] screenSize;// 全局屏幕宽高
    /**
     * Each icon falls for this base time plus up to 800 ms of random extra, so 2500 to 3299 ms.
     */
    private int rainDropDuration = 2500; // 基准降落时长
    /**
     * Period of the rain tick stream, so at most one new icon appears every 350 ms.
     */
    private int rainDropInterval = 350;  // 触发频率
    private FrameLayout.LayoutParams rainIconParams;
    int gameId;
    private int parentId;
    /**
     * True between onGameStart and onGameEnd; while it is set, loadChatHistory sends no request.
     */
    private boolean requestPending = false;
    private int rainIconWidth;
    private int rainIconHeight;
    /**
     * Paging cursor for chat requests: the id of the newest held message, or empty after a room
     * switch so the full recent history is fetched.
     */
    private String lastChatId = "";
    /**
     * Rotates through the three horizontal bands used by nextRainColumnX.
     */
    private int rainColumnIndex = 0;
    /**
     * Taken from the rain config while a rain is running and passed to the join dialog with the
     * game id.
     */
    private String sendId;
    private Handler handler;
    /**
     * True while the current rain is unclaimed and the tick stream should keep dropping icons.
     */
    private boolean rainReceivePending;
    private Disposable rainTickDisposable;

    //--玩法
    GameRedPackageConfigEntity packageConfig;
    RedGameActionAdapter actionAdapter;
    List<RedGameAction> actions;
    RedGameAction accountAction;
    RedPakageGameEntity gameEntity;

    //---房间列表
    VipRoomListAdapter vipRoomAdapter;
    List<RedPakageGameEntity> vipRooms;

    @Override
    public void onChatRefresh() {
        loadChatHistory();
    }

    @Override
    public void onRainStart() {

    }

    @Override
    public void onRainError(String msg) {

    }

    @Override
    public void onRainEmpty() {

    }

    @Override
    public void onRainReceived() {

    }

    @Override
    public void onRainFinished() {

    }

    @Override
    public void onRainCancelled() {

    }

    @Override
    public void onJoinError(String msg, String message) {
        // The code "20013" gets a modal tip dialog; any other code only shows a toast.
        if ("20013".equals(msg)) {
            showTip(message);
        } else {
            showToast(message);
        }
    }

    public void showTip(String message) {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setTip(message);
        tipDialog.showDialog();
    }

    @Override
    public void onGameStart() {
        // Blocks chat polling until onGameEnd clears the flag.
        requestPending = true;
    }

    @Override
    public void onGameEnd() {
        requestPending = false;
    }

    /**
     * Dismisses any earlier join dialog first so only one is on screen; when the dialog reports a
     * result the balance tile is refreshed.
     */
    final void startJoinFlow() {
        if (joinHelper != null) {
            joinHelper.dismissDialog();
            joinHelper = null;
        }
        joinHelper = new RedPacketRainDialog(context);
        joinHelper.setup(this, "" + gameId, sendId, new RedPacketRainDialog.RedPacketRainListener() {
            @Override
            public void onResult(int result) {
                refreshUserInfo();
            }
        });
        joinHelper.showDialog();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        inForeground = true;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        inForeground = false;
    }

    @Override
    protected SolitairePresenter createPresenter() {
        return new SolitairePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solitaire_red_pack;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Results for a room other than the current gameId are dropped, which discards late responses
     * that arrive after switchGame.
     */
    @Override
    public void appendChatMessages(List<RedGameChatEntity> messages, int gameId) {
        if (messages != null && messages.size() > 0 && gameId == this.gameId) {
            // Reverses the caller's list in place, then appends it after the held messages so the
            // newest ends up last.
            Collections.reverse(messages);
            this.chatMessages.addAll(messages);

            // Keeps only the newest 40; for example 38 held plus 10 new gives 48, so the first 8
            // are removed.
            if (chatMessages.size() > minChatId) {
                chatMessages.subList(0, chatMessages.size() - minChatId).clear();
            }

            msgAdapter.notifyDataSetChanged();
            if (messages != null && messages.size() > 0) {
                rv_solitaire_msg.scrollToPosition(msgAdapter.getData().size() - 1);
            }
            // Persists the trimmed history so a later visit to this room starts with it.
            saveLocalChat();

        }
    }


    @Override
    public void setPackageConfig(GameRedPackageConfigEntity config) {
        this.packageConfig = config;
    }


    @Override
    public void setRainConfig(RedRainConfigEntity config) {
        // A null config is ignored, so the previous config, timers and overlay stay as they are.
        if (config == null) {
            return;
        }
        this.rainConfig = config;
        applyRainState();

    }

    @Override
    public void showVipRooms(List<RedPakageGameEntity> rooms, int parentId) {
        if (rooms != null) {
            if (rooms.size() > 0) {
                vipRooms.clear();
                vipRooms.addAll(rooms);
                vipRoomAdapter.notifyDataSetChanged();
            } else {
                showToast("当前无其它房间了~");
            }
        }
    }

    @Override
    public void switchGame(RedPakageGameEntity entity) {
        iv_open_vip_room.setVisibility(View.VISIBLE);
        iv_list_ll.setVisibility(View.GONE);
        iv_list_rl.setVisibility(View.GONE);
        if (chatMessages != null) {
            chatMessages.clear();
        } else {
            chatMessages = new ArrayList<>();
        }
        msgAdapter.notifyDataSetChanged();

        gameEntity = entity;
        if (gameEntity != null) {
            gameId = gameEntity.getId();
            tv_title.setText(gameEntity.getGameName());
        } else {
            // A null entity gives gameId -1, and later requests are still sent with that id.
            gameId = -1;
            tv_title.setText("");
        }
        if (vipRoomAdapter != null) {
            vipRoomAdapter.setSelectedId(gameId);
            vipRoomAdapter.notifyDataSetChanged();
        }
        // Drops the old room's configs so nothing from it is applied before the new room's results
        // arrive.
        packageConfig = null;
        this.rainConfig = null;
        if (presenter != null) {
            presenter.loadGameConfig(gameId);
        }
        // Resets the cursor; with the list just cleared, loadChatHistory sends an empty cursor for
        // the new room.
        lastChatId = "";
        loadChatHistory();
        mStartView.setVisibility(View.GONE);
        mStartIcon.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        if (rainEndTimer != null) {
            rainEndTimer.cancel();
        }
        if (nextRainTimer != null) {
            nextRainTimer.cancel();
        }

        // Marks rain as idle and unclaimed so ticks still running from the old room drop nothing,
        // then clears any icons still falling.
        rainIdle = true;
        rainReceivePending = false;
        mFrameLayout.removeAllViews();
        mFrameLayout.setVisibility(View.GONE);

        // The next rain state for the new room comes only from this request.
        requestRedRainConfig();
    }

    /**
     * True when no icon should accept taps or be dropped; a tap on an icon sets it true at once so
     * only one tap per rain starts the join flow.
     */
    boolean rainIdle;

    private void showActionBar() {
        ll_action.setVisibility(View.VISIBLE);
    }

    public static void openGameFragment(BaseMvpFragment fragment, RedPakageGameEntity fg, int parentId) {
        fragment.startFragment(SolitaireRedPackGameFragment.newInstance(fg, parentId));
    }

    /**
     * The order here fixes the positions onActionSelected switches on (0 balance through 5 help);
     * accountAction is kept so its text can show the balance.
     */
    private void initActions() {
        accountAction = new RedGameAction("金额", R.mipmap.icon_red_game_jine, "");
        actions.add(accountAction);
        actions.add(new RedGameAction("充值", R.mipmap.icon_red_game_chongzhi));
        actions.add(new RedGameAction("记录", R.mipmap.icon_red_game_jilu));
        actions.add(new RedGameAction("加盟", R.mipmap.icon_red_game_join));
        actions.add(new RedGameAction("群规", R.mipmap.icon_red_game_team_rule));
        actions.add(new RedGameAction("帮助", R.mipmap.icon_red_game_help));
    }

    /**
     * loadLocalChat may replace chatMessages with the cached list, so it runs before the adapter
     * is built and the adapter binds to the cached list.
     */
    private void initChatList() {
        inForeground = true;
        lastChatId = "";
        chatMessages = new ArrayList<>();
        loadLocalChat();
        rv_solitaire_msg.setLayoutManager(new LinearLayoutManager(activity));
        msgAdapter = new RedGameChatAdapter(rv_solitaire_msg, chatMessages);
        msgAdapter.setOnChatItemClickListener(new RedGameChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int i, RedGameChatEntity data) {
                showSendDialog(data);
            }
        });
        rv_solitaire_msg.setAdapter(msgAdapter);
        // Jumps to the newest cached message so the feed opens at its bottom.
        if (chatMessages != null && chatMessages.size() > 0) {
            rv_solitaire_msg.scrollToPosition(chatMessages.size() - 1);
        }
    }

    /**
     * Called by the poll, onChatRefresh, switchGame and after a packet is opened; it asks only for
     * messages newer than the last held id.
     */
    final void loadChatHistory() {
        if (requestPending) {
            return;
        }
        if (chatMessages != null && chatMessages.size() > 0) {
            lastChatId = "" + chatMessages.get(chatMessages.size() - 1).getId();
        }
        presenter.loadChatMessages(lastChatId, gameId);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // The arguments come from newInstance; without them gameEntity stays null and gameId
            // becomes -1.
            gameEntity = (RedPakageGameEntity) getArguments().getSerializable(redPackageGameKey);
            parentId = (Integer) getArguments().getSerializable(gameParentIdKey);
        }
        if (gameEntity != null) {
            gameId = gameEntity.getId();
            tv_title.setText(gameEntity.getGameName());
        } else {
            gameId = -1;
        }
        // The room list is built before the action grid and chat, and all three adapters must
        // exist before any presenter result arrives.
        initVipRoomList();
        actions = new ArrayList<>();
        // Four columns, matching the modulo-4 column test in GridSpacingItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rv_actions.setLayoutManager(gridLayoutManager);
        initActions();
        actionAdapter = new RedGameActionAdapter(actions);
        actionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int i) {
                onActionSelected(i);
            }
        });
        rv_actions.setAdapter(actionAdapter);
        rv_actions.addItemDecoration(new GridSpacingItemDecoration(20));
        // Consumes ACTION_MOVE so dragging does not scroll the chat feed; other events return
        // false so taps still reach the items.
        rv_solitaire_msg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        return true;

                    }
                    default:
                        return false;
                }
            }
        });
        initChatList();
        refreshUserInfo();
    }

    @Override
    protected void initView() {
        // Icon sizes are computed here before any rain config can drop icons, since
        // dropRedPacketIcon reads rainIconParams and screenSize.
        initRainLayout();
        startChatPolling();
        if (presenter != null) {
            // The rain timers are not started here; they start only when setRainConfig later
            // delivers a config.
            presenter.loadGameConfig(gameId);
        }

    }


    //初始化红包雨布局
    private void initRainLayout() {
        // Icon width scales with screen width; for example a 1080 px screen gives 1080 * 78 / 375
        // = 224 px and a height of 224 * 278 / 157 = 396 px.
        screenSize = new int[]{ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context)};
        rainIconWidth = (int) (screenSize[0] * 78f / 375);
        rainIconHeight = (int) (rainIconWidth * 278f / 157);
        rainIconParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rainIconParams.width = rainIconWidth;
        rainIconParams.height = rainIconHeight;
        rainIdle = true;
        mStartView.setVisibility(View.GONE);
    }

    @OnClick({2131297046, 2131296707, 2131297773, 2131296785, 2131296767, 2131297247, 2131297381})
    public void onViewClicked(View view) {
        // Dispatches clicks by view id: start game, back, open or close the room panel, show the
        // action bar, or tap the rain start icon.
        switch (view.getId()) {
            case R.id.tv_start:
                presenter.startGame(gameId);
                break;
            case R.id.iv_back:
                goBack();
                break;
            // Requests the rooms under parentId and shows the panel before they arrive;
            // showVipRooms then fills it.
            case R.id.iv_open_vip_room: {
                if (presenter != null) {
                    presenter.loadVipRooms(parentId);
                    iv_open_vip_room.setVisibility(View.GONE);
                    iv_list_ll.setVisibility(View.VISIBLE);
                    iv_list_rl.setVisibility(View.VISIBLE);
                    // Slides the list panel in from one full width to its left over 300 ms.
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    translateAnimation.setDuration(300);
                    iv_list_rl.setAnimation(translateAnimation);
                    translateAnimation.startNow();
                }
                break;
            }
            case R.id.iv_list_ll: {
                iv_open_vip_room.setVisibility(View.VISIBLE);
                iv_list_ll.setVisibility(View.GONE);
                iv_list_rl.setVisibility(View.GONE);
                break;
            }
            case R.id.messageLayout:
                showActionBar();
                break;
            case R.id.start_red_rain_icon: {
                // Repeated taps in quick succession are dropped, so only the first reaches
                // onRainIconClicked.
                if (ClickUtil.getInstance().isFastClick()) {
                    return;
                } else {
                    onRainIconClicked();
                }
            }
            default:
                break;
        }
    }

    /**
     * Counts down to the end of the running rain and shows the remaining time once a second.
     */
    class RainEndTimer extends CountDownTimer {
        // 总时长按每秒多加2毫秒
        RainEndTimer(long millisInFuture) {
            // Adds 2 ms for each second of duration; for example 60000 ms becomes 60120 ms.
            super(millisInFuture + 2 * millisInFuture / 1000, 1 * 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            extracted(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // At the end of the rain the overlay is cleared and drops stop, and one second later a
            // fresh config is requested so the server decides the next state.
            rainIdle = true;
            rainReceivePending = false;
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestRedRainConfig();
                }
            }, 1000);
        }
    }

    /**
     * Counts down to the next rain and shows the remaining time once a second in gray.
     */
    class NextRainTimer extends CountDownTimer {
        // 总时长按每秒多加2毫秒
        NextRainTimer(long millisInFuture) {
            super(millisInFuture + 2 * millisInFuture / 1000, 1 * 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            extracted(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // The fresh config requested one second later is what starts the new rain through
            // applyRainState.
            rainReceivePending = false;
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestRedRainConfig();
                }
            }, 1000);
        }
    }

    private void extracted(long millisUntilFinished) {
        mTvTime.setText(DateUtil.formatDuration(millisUntilFinished));
    }

    /**
     * Results come back through setRainConfig, which applies them with applyRainState.
     */
    final void requestRedRainConfig() {
        if (presenter != null) {
            presenter.loadRainConfig(gameId);
        }
    }

    /**
     * The first tick fires at once, so history loads on open, then every 10 seconds until the view
     * is destroyed; errors are ignored.
     */
    private void startChatPolling() {
        Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        loadChatHistory();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposes any earlier stream so only one drop loop runs at a time.
     */
    private void startRainCountdownTicks() {
        if (rainTickDisposable != null) {
            rainTickDisposable.dispose();
        }
        Observable.interval(0, rainDropInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return inForeground;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rainTickDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks keep arriving after the rain is claimed or cleared, but icons drop
                        // only while this flag is set.
                        if (rainReceivePending) {
                            dropRedPacketIcon();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels and clears both timers before the view goes, so their tick and finish callbacks
        // stop updating views and requesting configs.
        rainIdle = true;
        mFrameLayout.removeAllViews();
        mFrameLayout.setVisibility(View.GONE);
        if (rainEndTimer != null) {
            rainEndTimer.cancel();
            rainEndTimer = null;
        }
        if (nextRainTimer != null) {
            nextRainTimer.cancel();
            nextRainTimer = null;
        }

        super.onDestroyView();
    }

    /**
     * Picks one of four states from the config: rain off (hide all, cancel timers), window closed
     * (waiting icon, no time), inside rain time (red countdown to the rain end), or between rains
     * (gray countdown to the next start).
     */
    private void applyRainState() {
        long remainMillis;
        if (rainConfig.getIsOpenRain() == 1) {
            mStartView.setVisibility(View.VISIBLE);
            mStartIcon.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            if (this.rainConfig.getIsOpenClostTime() == 1) {
                //图片
                Glide.with(context).asGif()
                        .load(R.mipmap.start_red_rain_icon)
                        .apply(new RequestOptions()
                                .centerCrop())
                        .into(mStartIcon);
                //判断是否在红包时间内
                if (rainConfig.getIsTimeToRain() == 1) {
                    //在红包雨时间内
                    mTvTime.setTextColor(Color.parseColor("#F2323C"));
                    sendId = rainConfig.getSendId();
                    //红包结束时间戳
                    remainMillis = rainConfig.getRainEndStamp() - rainConfig.getNowTimeStamp();
                    if (rainEndTimer != null) {
                        rainEndTimer.cancel();
                    }
                    if (nextRainTimer != null) {
                        nextRainTimer.cancel();
                    }
                    // When the end is not in the future, no timer starts and the drop state is
                    // left as it was.
                    if (remainMillis > 0) {
                        rainEndTimer = new RainEndTimer(remainMillis);
                        rainEndTimer.start();

                        // A config refresh in the middle of a rain does not restart drops; they
                        // start only when idle, unclaimed by the server and not already pending.
                        if (rainIdle && rainConfig.getIsReceive() == 0 && !rainReceivePending) {
                            rainIdle = false;
                            rainReceivePending = true;
                            mFrameLayout.setVisibility(View.VISIBLE);
                            startRainCountdownTicks();
                        } else if (rainConfig.getIsReceive() == 1) {
                            rainIdle = true;
                            rainReceivePending = false;
                            mFrameLayout.removeAllViews();
                            mFrameLayout.setVisibility(View.GONE);
                        }
                    }
                } else { //红包即将到来红包
                    rainIdle = true;
                    rainReceivePending = false;
                    mFrameLayout.removeAllViews();
                    mFrameLayout.setVisibility(View.GONE);
                    mTvTime.setTextColor(Color.parseColor("#909090"));
                    //下次红包时间戳
                    remainMillis = rainConfig.getNextStartStamp() - rainConfig.getNowTimeStamp();
                    if (rainEndTimer != null) {
                        rainEndTimer.cancel();
                    }
                    if (nextRainTimer != null) {
                        nextRainTimer.cancel();
                    }
                    if (remainMillis > 0) {
                        nextRainTimer = new NextRainTimer(remainMillis);
                        nextRainTimer.start();
                    }
                }
            } else { //等待中
                //图片
                Glide.with(context).load(R.mipmap.red_rain_wait_icon)
                        .apply(new RequestOptions()
                                .centerCrop())
                        .into(mStartIcon);
                mStartView.setVisibility(View.VISIBLE);
                mStartIcon.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.GONE);
                // Outside the open window nothing drops and the time text is hidden, but running
                // timers are not cancelled here.
                rainIdle = true;
                rainReceivePending = false;
                mFrameLayout.setVisibility(View.GONE);
            }
        } else { //红包雨没开
            mStartView.setVisibility(View.GONE);
            mStartIcon.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            if (rainEndTimer != null) {
                rainEndTimer.cancel();
            }
            if (nextRainTimer != null) {
                nextRainTimer.cancel();
            }
            rainIdle = true;
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Spawns one falling icon per tick; it returns at once when rainIdle is set.
     */
    final void dropRedPacketIcon() {
        if (rainIdle) {
            return;
        }
        // Closes the chat and join dialogs so they do not cover the falling icons.
        if (chatDialog != null) {
            chatDialog.dismissDialog();
            chatDialog = null;
        }
        if (joinHelper != null) {
            joinHelper.dismissDialog();
            joinHelper = null;
        }
        mFrameLayout.setVisibility(View.VISIBLE);
        //生成Icon相关参数
        SoftReference<ImageView> softImageView = new SoftReference<>(new ImageView(context));
        final ImageView imageView = softImageView.get();
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(R.mipmap.red_packet_rain_icon);
        if (rainIconParams != null) {
            imageView.setLayoutParams(rainIconParams);
        }
        // The icon starts one icon-height above the top in a rotating horizontal band.
        imageView.setX(nextRainColumnX(rainIconWidth));
        imageView.setY(-rainIconHeight);
        mFrameLayout.addView(imageView);
        //生成动画相关
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY",
                -ScreenUtil.dp2px(context, 60), screenSize[1] + ScreenUtil.dp2px(context, 60));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(rainDropDuration + (int) (Math.random() * 800));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mFrameLayout == null) {
                    return;
                }
                // Each icon removes itself from the overlay when its fall ends, so the overlay
                // never holds more views than are in flight.
                mFrameLayout.removeView(imageView); //动画结束删除View
                imageView.clearAnimation();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rainIdle) {
                    return;
                }
                // The first tapped icon sets rainIdle, which stops further drops and makes every
                // other icon ignore taps before the join dialog opens.
                rainIdle = true;
                startJoinFlow();
            }
        });
        animator.start();
    }

    /**
     * Shows a tip explaining why no rain is available; does nothing while no config has been
     * received.
     */
    private void onRainIconClicked() {
        if (rainConfig != null && rainConfig.getIsOpenClostTime() != 1) {
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setTip("红包雨开放时段在：" + rainConfig.getTimeStr());
            tipDialog.showDialog();

        } else if (rainConfig != null && rainConfig.getIsTimeToRain() != 1) {
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setTip("当前已经领过红包了\n请等待下一个福利红包哟~");
            tipDialog.showDialog();
        } else if (rainConfig != null && rainConfig.getIsTimeToRain() == 1 && rainConfig.getIsReceive() == 1) {
            TipDialog tipDialog = new TipDialog(context);
            tipDialog.setTip("当前已经领过红包了\n请等待下一个福利红包哟~");
            tipDialog.showDialog();
        } else if (rainConfig != null && rainConfig.getIsTimeToRain() == 1 && rainConfig.getIsReceive() == 0) {
            // Inside rain time and unclaimed: clearing the pending flag lets the next config pass
            // the idle, unclaimed and not-pending check and restart the drops.
            rainReceivePending = false;
            requestRedRainConfig();
        }
    }

    /**
     * Advances the index before use, so the bands run 1, 2, 0, 1 and so on, then picks a random x
     * inside that band.
     */
    private float nextRainColumnX(int iconWidth) {
        if (rainColumnIndex == 2) {
            rainColumnIndex = 0;
        } else {
            rainColumnIndex++;
        }
        // With a 1080 px screen and a 224 px icon the space is 856, the bounds are 0, 214, 570 and
        // 856, and band 1 yields x from 214 to 569.
        int availableWidth = screenSize[0] - iconWidth;
        int[] colum = {
                0, availableWidth / 4, availableWidth * 2 / 3, availableWidth
        }; //小余屏幕宽度
        return colum[rainColumnIndex] + (int) (Math.random() * (colum[rainColumnIndex + 1] - colum[rainColumnIndex]));
    }

    /**
     * 加载本地缓存的聊天信息
     */
    private void loadLocalChat() {
        // The cache path is per account and per room; on any read error chatMessages keeps its
        // previous list.
        try {
            chatMessages = ChatCacheStore.getInstance().read(context, File.separator + chatCacheDirName +
                    File.separator + AccountManager.getAccount() + File.separator + gameId);
        } catch (Exception e) {
            // 读取出现异常 直接忽略
            e.fillInStackTrace();
        }
    }

    /**
     * 缓存聊天信息到本地
     */
    final void saveLocalChat() {
        // Writes the newest 40 entries as a copy; a list of 40 or fewer is written as the live
        // list itself, and a null list writes an empty one. Write errors are ignored.
        try {
            List<RedGameChatEntity> history = new ArrayList<>();
            if (chatMessages != null && chatMessages.size() > minChatId) {
                List<RedGameChatEntity> entities = chatMessages.subList(chatMessages.size() - minChatId, chatMessages.size());
                history = new ArrayList<>(entities);
            } else if (chatMessages != null && chatMessages.size() <= minChatId) {
                history = chatMessages;
            }
            ChatCacheStore.getInstance().write(context, history,
                    File.separator + chatCacheDirName + File.separator + AccountManager.getAccount() + File.separator + gameId);
        } catch (Exception e) {
        }
    }

    /**
     * Puts the account value into the first action tile; a null result leaves the tile as it was.
     */
    private void showUserAccount(UserInfo myInfo) {
        if (myInfo == null) {
            return;
        }
        accountAction.setContent("" + myInfo.getAccount());
        actionAdapter.notifyDataSetChanged();
    }

    /**
     * The entity must be Serializable for the bundle; parentId is boxed to Integer, which initData
     * casts back.
     */
    public static SolitaireRedPackGameFragment newInstance(RedPakageGameEntity fg, int parentId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(redPackageGameKey, fg);
        bundle.putSerializable(gameParentIdKey, parentId);
        SolitaireRedPackGameFragment fragment = new SolitaireRedPackGameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets only the left offset per column: column 0 gets 0, column 1 gets spacing, and columns 2
     * and 3 both get twice the spacing.
     */
    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@android.support.annotation.NonNull Rect outRect, @android.support.annotation.NonNull View view, @android.support.annotation.NonNull RecyclerView parent, @android.support.annotation.NonNull RecyclerView.State
                state) {
            // 按所在列设置左边距
            if (parent.getChildAdapterPosition(view) % 4 == 0) {
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 4 == 1) {
                outRect.left = spacing;
            } else {
                outRect.left = spacing * 2;
            }
        }
    }

    /**
     * Keeps at most one packet dialog open; after a packet is opened the chat is reloaded so its
     * new state appears.
     */
    private void showSendDialog(RedGameChatEntity item) {
        if (chatDialog != null) {
            chatDialog.dismissDialog();
            chatDialog = null;
        }
        chatDialog = new RedPacketDialog(context, gameId);
        chatDialog.bindRedGame(this, item, new RedPacketDialog.OnRedGameOpenListener() {
            @Override
            public void onRedGameOpen(RedGameChatEntity entity, int count) {
                loadChatHistory();
            }
        });
        chatDialog.showDialog();
    }


    /**
     * Positions follow the order built in initActions; any other position does nothing.
     */
    final void onActionSelected(int i) {
        switch (i) {
            case 0: {
                refreshUserInfo();
                break;
            }
            case 1: {
                startFragment(WalletFragment.newInstance());
                break;
            }
            case 2:
                showToast("该功能暂未开放");
                break;
            case 3:
                showToast("请联系客服");
                break;
            case 4:
                // Opens the room's rule image, or an empty address when there is no room entity.
                WebViewActvity.start(activity, "玩法", gameEntity != null ? gameEntity.getGameRuleImage() : "");
                break;
            case 5:
                startFragment(RedGameHelpFragment.newInstance());
                break;
        }
    }

    /**
     * Fetches the user info and puts the balance into the first action tile; throttleFirst passes
     * only the first value within any two-second window, and errors are ignored.
     */
    public void refreshUserInfo() {
        RetrofitClient.getService().getUserInfo().throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        showUserAccount(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Tapping a room calls switchGame in place instead of opening a new fragment; the current
     * gameId is marked as selected.
     */
    private void initVipRoomList() {
        vipRooms = new ArrayList<>();
        vip_room_recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        vipRoomAdapter = new VipRoomListAdapter(vipRooms);
        vipRoomAdapter.setGameType("JL");
        vipRoomAdapter.setSelectedId(gameId);
        vipRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                switchGame((RedPakageGameEntity) adapter.getItem(i));
            }
        });
        vip_room_recyclerView.setAdapter(vipRoomAdapter);
    }
}
