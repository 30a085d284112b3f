/*
 * Runs a red-packet chat room for one game: red packets and draw results fetched by the presenter
 * are merged into one chat list capped at forty entries, and the newest entries are mirrored into
 * cache files kept per user and per game. Data arrives through the view callbacks
 * onRedPacketsLoaded, onResultsReceived and onRainConfigLoaded, each of which updates shared lists
 * or rain fields and then refreshes the views. A ten-second Rx heartbeat, two CountDownTimers and
 * a second Rx interval that spawns falling packet views drive a timed "red packet rain" overlay.
 * The fields rainHidden and rainRunning decide whether drops start. onGameChanged resets every
 * list, cursor, timer and rain flag, then re-requests data for the new gameId.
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
import com.pelrevel.nim.api.result.entity.BullfightRedEntity;
import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.RedGameAction;
import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.api.result.entity.RedRainConfigEntity;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.dialog.RedPacketDialog;
import com.pelrevel.nim.dialog.RedPacketRainDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.RedGameActionAdapter;
import com.pelrevel.nim.module.find.adapter.RedPacketChatAdapter;
import com.pelrevel.nim.module.find.adapter.VipRoomListAdapter;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.module.mine.ui.wallet.WalletFragment;
import com.pelrevel.nim.mvp.redgame.presenter.BullfightRedPresenter;
import com.pelrevel.nim.mvp.redgame.view.BullfightRedView;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.util.ChatCacheStore;
import com.pelrevel.nim.util.ClickUtil;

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
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Unchecked warnings are silenced for the whole fragment, which also acts as the chat adapter's
 * click listener for detail and receive taps on chat rows.
 */
@SuppressWarnings("unchecked")
public class BullfightRedPackFragment extends BaseMvpFragment2<BullfightRedPresenter> implements BullfightRedView, RedPacketChatAdapter.OnRedPacketClickListener {

    @BindView(R.id.iv_list_ll)
    View iv_list_ll;
    /**
     * Room-list panel that slides in when the open button is tapped and hides again through
     * iv_list_ll.
     */
    @BindView(R.id.iv_list_rl)
    View iv_list_rl;
    @BindView(R.id.iv_open_vip_room)
    View iv_open_vip_room;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;

    /**
     * Overlay that hosts the falling packet ImageViews; it is emptied and hidden whenever the rain
     * stops or the room changes.
     */
    @BindView(R.id.rl_container)
    FrameLayout mFrameLayout;

    /**
     * Upper bound on chatRecords and on the cached chat file; when new rows are appended, the
     * oldest rows are cut so the list never grows past this.
     */
    private final static int MAX_CHAT_MESSAGES = 40;
    /**
     * Period of the rain heartbeat; interval(0, ...) also fires once immediately.
     */
    private final static int HEARTBEAT_SECONDS = 10;
    /**
     * Each cache name becomes the first segment of a path with the user id and gameId, e.g.
     * "/bullfight_red_chat/<userId>/<gameId>", so rooms and accounts never share a file.
     */
    private final static String CHAT_CACHE_NAME = "bullfight_red_chat";
    private final static String RED_CACHE_NAME = "bullfight_red";
    private final static String RESULT_CACHE_NAME = "bullfight_red_result";
    /**
     * Base fall time of one drop; dropRedPacket adds a random 0–799 ms, giving 2500–3299 ms per
     * packet.
     */
    private int fallDurationMs = 2500;
    /**
     * Spawn period of the drop stream in startRainDrops.
     */
    private int dropIntervalMs = 350;
    /**
     * Each drop starts this far above the top and ends this far below the screen height, so it
     * enters and leaves fully off-screen.
     */
    private final static int ANIM_MARGIN_DP = 60;

    public static void openPage(BaseMvpFragment from, RedPakageGameEntity redPackGame, int parentId) {
        from.start(newInstance(redPackGame, parentId));
    }

    /**
     * parentId is boxed to an Integer and stored with putSerializable; initViews casts it back, so
     * both keys must stay in step.
     */
    public static BullfightRedPackFragment newInstance(RedPakageGameEntity redPackGame, int parentId) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_RED_PACKAGE_GAME", redPackGame);
        args.putSerializable("KEY_GAME_PARENTID", parentId);
        BullfightRedPackFragment fragment = new BullfightRedPackFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_action)
    LinearLayout ll_action;
    @BindView(R.id.rv_actions)
    RecyclerView rv_actions;
    @BindView(R.id.vip_room_list)
    RecyclerView vip_room_recyclerView;
    @BindView(R.id.rv_nn_msg)
    RecyclerView rv_nn_msg;
    /**
     * Seven actions in a fixed order; onActionSelected switches on the adapter position, so
     * reordering initActions changes what each tile does.
     */
    RedGameActionAdapter actionAdapter;
    List<RedGameAction> actions;
    /**
     * Merged list of packets (redType 1) and results (redType 2) shown by chatAdapter; it is
     * handed to the adapter once and afterwards only cleared, appended or trimmed in place.
     */
    List<BullfightRedEntity> chatRecords;
    /**
     * After a fetch this holds only the newest packet, whose id becomes the cursor in
     * requestRedPackets; loadCachedRecords may replace it with the cached list or null.
     */
    List<BullfightRedEntity> redPackets;
    /**
     * Same role as redPackets for draw results, keyed by sendRedPakId in requestResults.
     */
    List<BullfightRedEntity> resultRecords;
    RedPacketChatAdapter chatAdapter;
    /**
     * Null until onConfigLoaded and again after a room change; passed as is to the send-packet
     * page.
     */
    GameRedPackageConfigEntity packageConfig;
    RedGameAction balanceAction;
    RedPakageGameEntity redPackGame;

    VipRoomListAdapter vipRoomAdapter;
    List<RedPakageGameEntity> vipRooms;
    /**
     * Request code used for startForResult to the send page and checked in onFragmentResult.
     */
    private int parentId, REQUEST_CODE = 0x222;
    /**
     * -1 when no game was passed; it is still used in cache paths and presenter requests.
     */
    int gameId;
    boolean visible;

    /**
     * Reads the arguments, then builds the room list, action grid and chat list; gameId is set
     * before initVipRoomList so the current room is marked as selected.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        if (getArguments() != null) {
            redPackGame = (RedPakageGameEntity) getArguments().getSerializable("KEY_RED_PACKAGE_GAME");
            // A Bundle without this key would make the unboxing fail, so arguments must come from
            // newInstance.
            parentId = (Integer) getArguments().getSerializable("KEY_GAME_PARENTID");
        }
        if (redPackGame != null) {
            gameId = redPackGame.getId();
            tv_title.setText(redPackGame.getGameName());
        } else {
            gameId = -1;
        }
        initVipRoomList();
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rv_actions.setLayoutManager(manager);
        actions = new ArrayList<>();
        // initActions fills the list before the adapter is created around it.
        initActions();
        actionAdapter = new RedGameActionAdapter(actions);
        actionAdapter.setOnItemClickListener(new GameActionClickListener(this));
        rv_actions.setAdapter(actionAdapter);
        // Column offsets for the four-column grid; see GridSpacingDecoration.
        rv_actions.addItemDecoration(new GridSpacingDecoration(20));
        rv_nn_msg.setOnTouchListener(new ChatTouchListener(this));
        // The chat list is built after gameId is known because the cache paths read in
        // loadCachedRecords include it.
        initChatList();
        subscribeRedEvents();
    }

    /**
     * Asks the presenter for draw results after the newest known result; it does nothing while
     * lockResultLoad is in effect.
     */
    private void requestResults() {
        if (resultLoadBlocked) {
            return;
        }
        // With no stored result, lastResultId keeps its previous value, "" right after
        // initChatList or a room change.
        if (resultRecords != null && resultRecords.size() > 0) {
            lastResultId = resultRecords.get(resultRecords.size() - 1).getSendRedPakId() + "";
        }
        // 请求开奖记录
        if (presenter != null) {
            (presenter).loadResults(lastResultId, gameId);
        }
    }

    /**
     * Sets only the left inset by column in a four-wide grid: with spacing 20, columns 0,1,2,3 get
     * 0, 20, 40 and 40 px.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@android.support.annotation.NonNull Rect outRect, @android.support.annotation.NonNull View view, @android.support.annotation.NonNull RecyclerView parent, @android.support.annotation.NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) % 4 == 0) {
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 4 == 1) {
                outRect.left = spacing;
            } else {
                outRect.left = spacing * 2;
            }
        }
    }

    /** 设置数据 */
    @Override
    protected void initData() {
        // screenSize, icon sizes and the hidden start view must be ready before any rain config
        // can reach updateRainView or dropRedPacket.
        initRainLayout();
        startRainHeartbeat();
        if (presenter != null) {
            (presenter).loadPackageConfig(gameId);
        }
    }

    /**
     * Ticks at once and then every HEARTBEAT_SECONDS on the main thread, feeding
     * RainHeartbeatConsumer; the subscription ends with DESTROY_VIEW.
     */
    private void startRainHeartbeat() {
        io.reactivex.Observable
                .interval(0, HEARTBEAT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new RainHeartbeatConsumer(this));
    }

    /**
     * The drop icon is 78/375 of the screen width with a 157:278 aspect. For a 1080 px screen:
     * 1080*78/375 = 224 px wide and 224*278/157 = 396 px tall.
     */
    private void initRainLayout() {
        screenSize = new int[]{ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context)};
        iconWidth = (int) (screenSize[0] * 78.0F / 375.0F);
        iconHeight = (int) (iconWidth * 278.0F / 157.0F);
        iconLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.width = iconWidth;
        iconLayoutParams.height = iconHeight;
        rainHidden = true;
        mStartView.setVisibility(View.GONE);
    }

    /**
     * Resets cursors and lists, loads the cache, then attaches the adapter and jumps to the last
     * cached row so the newest message is visible.
     */
    private void initChatList() {
        visible = true;
        lastRedId = "";
        lastResultId = "";
        chatRecords = new ArrayList<>();
        redPackets = new ArrayList<>();
        resultRecords = new ArrayList<>();
        loadCachedRecords();
        rv_nn_msg.setLayoutManager(new LinearLayoutManager(activity));
        chatAdapter = new RedPacketChatAdapter(rv_nn_msg, chatRecords);
        chatAdapter.setListener(this);
        rv_nn_msg.setAdapter(chatAdapter);
        if (chatRecords != null && chatRecords.size() > 0) {
            rv_nn_msg.scrollToPosition(chatRecords.size() - 1);
        }
    }

    /**
     * Fetches user info with throttleFirst(2 s), so repeated taps on the balance tile within two
     * seconds do not issue extra fetches through this stream. Results go to UserInfoConsumer on
     * the main thread until the lifecycle binding ends.
     */
    public void subscribeRedEvents() {
        RetrofitClient.getService()
                .getUserInfo()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) .compose(this.bindToLifecycle())
                .subscribe(new UserInfoConsumer(this));
    }

    /**
     * Reads three cache files for the current user and gameId. Cached chats are appended to
     * chatRecords, while redPackets and resultRecords are replaced by whatever was read. An
     * exception skips the reads after it and leaves earlier fields as they were.
     */
    private void loadCachedRecords() {
        try {
            List<BullfightRedEntity> cachedChats = ChatCacheStore.getInstance().readList(context, File.separator + CHAT_CACHE_NAME + File.separator + AccountManager.getUserId() + File.separator + gameId);
            if (chatRecords != null && cachedChats != null) {
                chatRecords.addAll(cachedChats);
            }
            redPackets = ChatCacheStore.getInstance().readList(context, File.separator + RED_CACHE_NAME + File.separator + AccountManager.getUserId() + File.separator + gameId);
            resultRecords = ChatCacheStore.getInstance().readList(context, File.separator + RESULT_CACHE_NAME + File.separator + AccountManager.getUserId() + File.separator + gameId);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


    /**
     * Tile positions 0–6 here are the cases in onActionSelected; the balance tile starts with
     * empty content until updateBalance fills it.
     */
    private void initActions() {
        actions.add(new RedGameAction("红包", R.mipmap.icon_red_game_red_package));
        balanceAction = new RedGameAction("余额", R.mipmap.icon_red_game_jine, "");
        actions.add(balanceAction);
        actions.add(new RedGameAction("充值", R.mipmap.icon_red_game_chongzhi));
        actions.add(new RedGameAction("记录", R.mipmap.icon_red_game_jilu));
        actions.add(new RedGameAction("加盟", R.mipmap.icon_red_game_join));
        actions.add(new RedGameAction("群规", R.mipmap.icon_red_game_team_rule));
        actions.add(new RedGameAction("帮助", R.mipmap.icon_red_game_help));
    }


    @OnClick({R.id.iv_back, R.id.messageLayout, R.id.start_red_rain_icon, R.id.iv_open_vip_room, R.id.iv_list_ll, R.id.iv_list_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.iv_open_vip_room:
                // The room list is requested and the panel slides in from one panel-width to the
                // left over 300 ms; nothing happens when no presenter exists.
                if (presenter != null) {
                    (presenter).loadVipRooms(parentId);
                    iv_open_vip_room.setVisibility(View.GONE);

                    iv_list_ll.setVisibility(View.VISIBLE);
                    iv_list_rl.setVisibility(View.VISIBLE);

                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                    );
                    mHiddenAction.setDuration(300);
                    iv_list_rl.setAnimation(mHiddenAction);
                    mHiddenAction.startNow();
                }
                break;
            case R.id.iv_list_ll:
                iv_open_vip_room.setVisibility(View.VISIBLE);
                iv_list_ll.setVisibility(View.GONE);
                iv_list_rl.setVisibility(View.GONE);
                break;
            case R.id.start_red_rain_icon:
                // Repeated taps within ClickUtil's window are ignored so the rain config is not
                // requested twice.
                if (ClickUtil.getInstance().isFastClick()) {
                    return;
                }
                handleRainClick();
                break;
            case R.id.messageLayout:
                showActions();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        visible = true;
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        visible = false;
    }

    /**
     * A non-empty page replaces the room list in place; an empty page only shows a toast and keeps
     * the old rooms; null is ignored.
     */
    @Override
    public void updateVipRooms(List<RedPakageGameEntity> vips, int page) {
        if (vips != null) {
            if (vips.size() > 0) {
                vipRooms.clear();
                vipRooms.addAll(vips);
                vipRoomAdapter.notifyDataSetChanged();
            } else {
                showToast("当前无其它房间了~");
            }
        }
    }

    @Override
    public void onConfigLoaded(GameRedPackageConfigEntity config) {
        packageConfig = config;
    }

    @Override
    public void onRequestError(String error) {

    }

    @Override
    public void onLoadResults() {
        requestResults();
    }


    /**
     * Marks each result as type 2, reverses the batch, drops results whose sendRedPakId is already
     * in the chat, then appends the rest. For example, 35 rows plus 10 new ones make 45, so the
     * first 5 are cut to stay at 40. The last remaining result becomes the new cursor. The list is
     * then saved to cache.
     */
    @Override
    public void onResultsReceived(List<BullfightRedEntity> results, int page) {
        if (results != null && results.size() > 0) {
            for (BullfightRedEntity result : results) {
                result.setRedType(2);
            }
            Collections.reverse(results);
            removeDuplicates(results, 2);
            // If every result was a duplicate, the batch is now empty and the old cursor is kept.
            if (resultRecords != null && results.size() > 0) {
                resultRecords.clear();
                resultRecords.add(results.get(results.size() - 1));
            }
            chatRecords.addAll(results);
            if (chatRecords.size() > MAX_CHAT_MESSAGES) {
                // subList(...).clear() removes the oldest rows in place, so the adapter's list
                // stays the same object.
                chatRecords.subList(0, (chatRecords.size() - MAX_CHAT_MESSAGES)).clear();
            }
            chatAdapter.notifyDataSetChanged();
            if (results.size() > 0) {
                rv_nn_msg.scrollToPosition(chatAdapter.getData().size() - 1);
            }
            saveCache();
        }
    }

    /**
     * Removes from records, in place, every entry already shown in chatRecords with the same type.
     * Type 2 matches on sendRedPakId and type 1 on id; the loop compares each chat row against the
     * whole batch.
     */
    private List<BullfightRedEntity> removeDuplicates(List<BullfightRedEntity> records, int msgType) {
        if (records != null && records.size() > 0) {
            for (int i = 0; i < chatRecords.size(); i++) {

                BullfightRedEntity temp = chatRecords.get(i);
                if (temp != null) {
                    if (msgType == 2 && temp.getRedType() == 2) {
                        Iterator<BullfightRedEntity> iterator = records.iterator();
                        while (iterator.hasNext()) {
                            BullfightRedEntity result = iterator.next();
                            if (temp.getSendRedPakId() == result.getSendRedPakId()) {
                                iterator.remove();
                            }
                        }
                    } else if (msgType == 1 && temp.getRedType() == 1) {
                        Iterator<BullfightRedEntity> iterator = records.iterator();
                        while (iterator.hasNext()) {
                            BullfightRedEntity redPacket = iterator.next();
                            if (temp.getId() == redPacket.getId()) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
        return records;
    }


    /**
     * Same merge as onResultsReceived for red packets, deduplicated by id. The parameter shadows
     * the field, hence this.redPackets for the cursor list.
     */
    @Override
    public void onRedPacketsLoaded(List<BullfightRedEntity> redPackets, int page) {
        if (redPackets != null && redPackets.size() > 0) {
            for (BullfightRedEntity redPacket : redPackets) {
                redPacket.setRedType(1);
            }
            Collections.reverse(redPackets);
            removeDuplicates(redPackets, 1);
            if (this.redPackets != null && redPackets.size() > 0) {
                this.redPackets.clear();
                this.redPackets.add(redPackets.get(redPackets.size() - 1));
            }
            chatRecords.addAll(redPackets);
            if (chatRecords.size() > MAX_CHAT_MESSAGES) {
                chatRecords.subList(0, (chatRecords.size() - MAX_CHAT_MESSAGES)).clear();
            }
            chatAdapter.notifyDataSetChanged();
            if (redPackets.size() > 0) {
                rv_nn_msg.scrollToPosition(chatAdapter.getData().size() - 1);
            }
            saveCache();
        }
    }

    /**
     * Writes at most the last 40 chat rows, plus the newest packet and newest result as
     * one-element lists, under the current user and gameId. An exception stops the writes after
     * it.
     */
    final void saveCache() {
        try {
            List<BullfightRedEntity> cached = new ArrayList<>();
            // Above the cap, a copy of the tail is saved; at or below it, the live list itself is
            // passed.
            if (chatRecords != null && chatRecords.size() > MAX_CHAT_MESSAGES) {
                List<BullfightRedEntity> sub = chatRecords.subList(chatRecords.size() - MAX_CHAT_MESSAGES, chatRecords.size());
                cached = new ArrayList<>(sub);
            } else if (chatRecords != null && chatRecords.size() <= MAX_CHAT_MESSAGES) {
                cached = chatRecords;
            }
            ChatCacheStore.getInstance().saveList(context, cached, File.separator + CHAT_CACHE_NAME + File.separator + AccountManager.getUserId() + File.separator + gameId);

            if (redPackets != null && redPackets.size() > 0) {
                cached = new ArrayList<>();
                cached.add(redPackets.get(redPackets.size() - 1));
                ChatCacheStore.getInstance().saveList(context, cached, File.separator + RED_CACHE_NAME + File.separator + AccountManager.getUserId() + File.separator + gameId);
            }
            if (resultRecords != null && resultRecords.size() > 0) {
                cached = new ArrayList<>();
                cached.add(resultRecords.get(resultRecords.size() - 1));
                ChatCacheStore.getInstance().saveList(context, cached, File.separator + RESULT_CACHE_NAME + File.separator + AccountManager.getUserId() + File.separator + gameId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position indexes chatRecords directly, so it must match the adapter's data; the result page
     * is keyed by sendRedPakId and the action panel is closed afterwards.
     */
    @Override
    public void onDetailClick(int position) {
        BullfightRedEntity redPacket = chatRecords.get(position);
        if (redPacket != null) {
            start(BullfightRedPackResultFragment.newInstance(redPacket.getSendRedPakId()));
        }
        if (ll_action.getVisibility() == View.VISIBLE) {
            ll_action.setVisibility(View.GONE);
        }
    }

    /**
     * An unreceived packet (isReceive 0) opens the grab dialog; otherwise the result page opens
     * with the packet's own id.
     */
    @Override
    public void onReceiveClick(int position) {
        BullfightRedEntity redPacket = chatRecords.get(position);
        if (redPacket != null) {
            if (redPacket.getIsReceive() == 0) {
                showOpenDialog(redPacket);
            } else {
                start(BullfightRedPackResultFragment.newInstance(redPacket.getId()));
            }
        }
        if (ll_action.getVisibility() == View.VISIBLE) {
            ll_action.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores null info; otherwise the balance tile shows the account value as text and the grid
     * is redrawn.
     */
    private void updateBalance(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        balanceAction.setContent(userInfo.getAccount() + "");
        actionAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the rain config to three states. If rain is off, everything is hidden and both timers
     * are stopped. Inside the open window, either a red countdown runs to the rain end or a grey
     * countdown runs to the next start. Outside the window, a static wait icon is shown with no
     * time text.
     */
    private void updateRainView() {
        if (rainConfig.getIsOpenRain() != 1) {
            mStartView.setVisibility(View.GONE);
            mStartIcon.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            if (rainCountDown != null) {
                rainCountDown.cancel();
            }
            if (waitCountDown != null) {
                waitCountDown.cancel();
            }
            rainHidden = true;
            mFrameLayout.setVisibility(View.GONE);
            return;
        }
        mStartView.setVisibility(View.VISIBLE);
        mStartIcon.setVisibility(View.VISIBLE);
        mTvTime.setVisibility(View.VISIBLE);
        if (rainConfig.getIsOpenClostTime() == 1) {
            com.bumptech.glide.Glide.with(context)
                    .asGif()
                    .load(Integer.valueOf(R.mipmap.start_red_rain_icon))
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .into(mStartIcon);
            if (rainConfig.getIsTimeToRain() == 1) {
                mTvTime.setTextColor(Color.parseColor("#F2323C"));
                sendId = rainConfig.getSendId();
                // The gap between the end stamp and the server's now stamp becomes the countdown
                // length; when it is zero or negative no timer starts, and both old timers are
                // already cancelled.
                Long runtime = rainConfig.getRainEndStamp() - rainConfig.getNowTimeStamp();
                if (rainCountDown != null) {
                    rainCountDown.cancel();
                }
                if (waitCountDown != null) {
                    waitCountDown.cancel();
                }
                if (runtime > 0) {
                    rainCountDown = new RainCountDown(runtime);
                    rainCountDown.start();
                    // Drops start only if the overlay is hidden, the user has not received this
                    // rain and no drop stream is running, so repeated configs do not start a
                    // second stream.
                    if (rainHidden && rainConfig.getIsReceive() == 0 && !rainRunning) {
                        rainHidden = false;
                        rainRunning = true;
                        mFrameLayout.setVisibility(View.VISIBLE);
                        startRainDrops();
                    } else if (rainConfig.getIsReceive() == 1) {
                        rainHidden = true;
                        rainRunning = false;
                        mFrameLayout.removeAllViews();
                        mFrameLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                rainHidden = true;
                rainRunning = false;
                mFrameLayout.removeAllViews();
                mFrameLayout.setVisibility(View.GONE);
                mTvTime.setTextColor(Color.parseColor("#909090"));
                Long runtime = rainConfig.getNextStartStamp() - rainConfig.getNowTimeStamp();
                if (rainCountDown != null) {
                    rainCountDown.cancel();
                }
                if (waitCountDown != null) {
                    waitCountDown.cancel();
                }
                if (runtime > 0) {
                    waitCountDown = new WaitCountDown(runtime);
                    waitCountDown.start();
                }
            }
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(Integer.valueOf(R.mipmap.red_rain_wait_icon))
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .into(mStartIcon);
            mStartView.setVisibility(View.VISIBLE);
            mStartIcon.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
            rainHidden = true;
            rainRunning = false;
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any earlier grab dialog is dismissed and a fresh one is bound to this packet with
     * RedGameResultListener.
     */
    private void showOpenDialog(BullfightRedEntity redPacket) {
        if (redGameDialog != null) {
            redGameDialog.dismissDialog();
            redGameDialog = null;
        }
        redGameDialog = new RedPacketDialog(context, gameId);
        if (redGameDialog.isDialogShowing()) {
            return;
        }
        redGameDialog.bindBullfight(this, redPacket, new RedGameResultListener(this));
        redGameDialog.showDialog();
    }

    /**
     * The timer length is runtime plus 2 ms per second of runtime; for 60000 that is 60000 + 120 =
     * 60120 ms, ticking each second.
     */
    class RainCountDown extends CountDownTimer {

        RainCountDown(long runtime) {
            super(runtime + (2 * runtime / 1000), 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setText(DateUtil.formatCountDown(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            rainHidden = true;
            rainRunning = false;
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new RainEndRunnable(BullfightRedPackFragment.this), 1000);
        }
    }

    /**
     * Counts down to the next rain start with the same padding as RainCountDown; when it finishes,
     * WaitEndRunnable is posted after one second.
     */
    class WaitCountDown extends CountDownTimer {

        WaitCountDown(long runtime) {
            super(runtime + 2 * runtime / 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setText(DateUtil.formatCountDown(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            rainRunning = false;
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new WaitEndRunnable(BullfightRedPackFragment.this), 1000);
        }
    }

    /**
     * Opens the action panel and keeps the newest chat row in view.
     */
    private void showActions() {
        ll_action.setVisibility(View.VISIBLE);
        rv_nn_msg.scrollToPosition(chatAdapter.getData().size() - 1);
    }


    @Override
    protected BullfightRedPresenter createPresenter() {
        return new BullfightRedPresenter(this, this);
    }

    /**
     * While set, requestRedPackets returns without asking the presenter.
     */
    @Override
    public void lockRedLoad() {
        redLoadBlocked = true;
    }

    @Override
    public void unlockRedLoad() {
        redLoadBlocked = false;
    }

    /**
     * While set, requestResults returns without asking the presenter.
     */
    @Override
    public void lockResultLoad() {
        resultLoadBlocked = true;
    }

    @Override
    public void unlockResultLoad() {
        resultLoadBlocked = false;
    }

    /**
     * Hides the room panel, clears all three lists in place and sets the new gameId before
     * loadCachedRecords, so the new room's cache is read. It then resets the config, cursors and
     * rain state and requests packets and rain status for the new room. requestRedPackets takes
     * its cursor from the newly loaded cached packet, if any.
     */
    @Override
    public void onGameChanged(RedPakageGameEntity game) {
        iv_open_vip_room.setVisibility(View.VISIBLE);
        iv_list_ll.setVisibility(View.GONE);
        iv_list_rl.setVisibility(View.GONE);
        if (chatRecords != null) {
            chatRecords.clear();
        } else {
            chatRecords = new ArrayList<>();
        }
        if (redPackets != null) {
            redPackets.clear();
        } else {
            redPackets = new ArrayList<>();
        }
        if (resultRecords != null) {
            resultRecords.clear();
        } else {
            resultRecords = new ArrayList<>();
        }
        redPackGame = game;
        if (redPackGame != null) {
            gameId = redPackGame.getId();
            tv_title.setText(redPackGame.getGameName());
        } else {
            gameId = -1;
            tv_title.setText("");
        }
        loadCachedRecords();
        chatAdapter.notifyDataSetChanged();
        if (vipRoomAdapter != null) {
            vipRoomAdapter.setSelectedId(gameId);
            vipRoomAdapter.notifyDataSetChanged();
        }
        packageConfig = null;
        rainConfig = null;
        if (presenter != null) {
            (presenter).loadPackageConfig(gameId);
        }
        lastRedId = "";
        lastResultId = "";
        requestRedPackets();
        mStartView.setVisibility(View.GONE);
        mStartIcon.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        if (rainCountDown != null) {
            rainCountDown.cancel();
        }
        if (waitCountDown != null) {
            waitCountDown.cancel();
        }
        rainHidden = true;
        rainRunning = false;
        mFrameLayout.removeAllViews();
        mFrameLayout.setVisibility(View.GONE);
        requestRainStatus();
    }

    /**
     * The room list starts empty, is marked with the current gameId and is filled by
     * updateVipRooms.
     */
    private void initVipRoomList() {
        vipRooms = new ArrayList<>();
        vip_room_recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        vipRoomAdapter = new VipRoomListAdapter(vipRooms);
        vipRoomAdapter.setGameType("NN");
        vipRoomAdapter.setSelectedId(gameId);
        vipRoomAdapter.setOnItemClickListener(new VipRoomClickListener(this));
        vip_room_recyclerView.setAdapter(vipRoomAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bullfight_red_pack;
    }

    /**
     * A null config is ignored, so the previous rain state stays on screen.
     */
    @Override
    public void onRainConfigLoaded(RedRainConfigEntity config) {
        if (config != null) {
            rainConfig = config;
            updateRainView();
        }
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onRainEnded() {

    }

    @Override
    public void onRainStarted() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Stops both timers and clears the overlay before the view is torn down; the Rx streams end on
     * their own through DESTROY_VIEW.
     */
    @Override
    public void onDestroyView() {
        rainHidden = true;
        mFrameLayout.removeAllViews();
        mFrameLayout.setVisibility(View.GONE);
        if (rainCountDown != null) {
            rainCountDown.cancel();
            rainCountDown = null;
        }
        if (waitCountDown != null) {
            waitCountDown.cancel();
            waitCountDown = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result with data from the send page opened with REQUEST_CODE triggers a
        // packet refresh.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // 刷新红包列表
            requestRedPackets();
        }
    }

    /**
     * Static route from the user-info consumer into the private updateBalance.
     */
    static void applyUserInfo(BullfightRedPackFragment fragment, UserInfo userInfo) {
        fragment.updateBalance(userInfo);
    }

    /**
     * Positions follow initActions: send packet, balance, recharge, records, join, rules, help.
     */
    final void onActionSelected(int position) {
        switch (position) {
            case 0: {
                // 红包
                Activity activity = ActivityStack.getInstance().currentActivity();
                // The send page opens with a slide-up animation through the top activity, and only
                // when that activity is a FragmentHostActivity.
                if (activity != null && activity instanceof FragmentHostActivity) {
                    ((FragmentHostActivity)activity).extraTransaction()
                            .setCustomAnimations(R.anim.form_bottom, R.anim.no_anim,
                                    R.anim.no_anim, R.anim.to_bottom)
                            .startForResult(BullfightSendRedPackFragment.newInstance(packageConfig), REQUEST_CODE);
                }
                break;
            }
            case 1:
                // Tapping the balance tile fetches user info again to refresh the shown amount.
                subscribeRedEvents();
                break;
            case 2:
                start(WalletFragment.newInstance());
                break;
            case 3:
                // 记录
                showToast("该功能暂未开放");
                break;
            case 4:
                // 加盟
                showToast("请联系客服");
                break;
            case 5: {
                Activity current = activity;
                // With no game, the rules page opens with an empty image value.
                WebViewActvity.start(current, "玩法", redPackGame != null ? redPackGame.getGameRuleImage() : "");
                break;
            }
            case 6:
                start(RedGameHelpFragment.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * True while the rain overlay is hidden; dropRedPacket does nothing in this state.
     */
    boolean rainHidden;
    /**
     * Set when a drop stream starts and cleared when the rain ends or is reset; it guards
     * updateRainView against starting a second stream.
     */
    private boolean rainRunning;
    private Handler handler;
    private RainCountDown rainCountDown;
    private WaitCountDown waitCountDown;
    private RedPacketDialog redGameDialog;
    private RedPacketRainDialog rainDialog;
    @BindView(R.id.start_red_rain_ll)
    View mStartView;
    @BindView(R.id.start_red_rain_icon)
    ImageView mStartIcon;
    @BindView(R.id.redpacket_rain_time)
    TextView mTvTime;
    private int iconWidth;
    private int iconHeight;

    private int[] screenSize;

    /**
     * Null before the first load and after a room change; handleRainClick then does nothing.
     */
    RedRainConfigEntity rainConfig;
    private boolean redLoadBlocked = false;
    private boolean resultLoadBlocked = false;
    private String lastRedId = "", lastResultId = "";
    private FrameLayout.LayoutParams iconLayoutParams;

    /**
     * Checks in order: outside the open window shows the window times; not raining, or raining but
     * already received, shows the same "already received" tip; raining and not yet received clears
     * rainRunning and re-requests the config so updateRainView can start the drops.
     */
    private void handleRainClick() {
        if (rainConfig != null && rainConfig.getIsOpenClostTime() != 1) {
            TipDialog tip = new TipDialog(context);
            tip.setTip("红包雨开放时段在：" + rainConfig.getTimeStr());
            tip.showDialog();
        } else if (rainConfig != null && rainConfig.getIsTimeToRain() != 1) {
            TipDialog tip = new TipDialog(context);
            tip.setTip("当前已经领过红包了\n请等待下一个福利红包哟~");
            tip.showDialog();

        } else if (rainConfig != null && rainConfig.getIsTimeToRain() == 1 && rainConfig.getIsReceive() == 1) {
            TipDialog tip = new TipDialog(context);
            tip.setTip("当前已经领过红包了\n请等待下一个福利红包哟~");
            tip.showDialog();
        } else {
            if (rainConfig != null && rainConfig.getIsTimeToRain() == 1 && rainConfig.getIsReceive() == 0) {
                rainRunning = false;
                requestRainStatus();
            }
        }
    }

    final void requestRainStatus() {
        if (presenter != null) {
            (presenter).loadRainConfig(gameId);
        }
    }

    /**
     * Id of the current rain, copied from the config while it is raining and handed to the receive
     * dialog.
     */
    private String sendId;
    /**
     * Band index for nextDropX; it starts at 0, so the first drop lands in band 1 and later drops
     * follow 2, 0, 1, ...
     */
    private int dropColumn = 0;

    /**
     * Replaces any open rain dialog with a new one for this game and sendId.
     */
    final void showReceiveDialog() {
        if (rainDialog != null) {
            rainDialog.dismissDialog();
            rainDialog = null;
        }
        rainDialog = new RedPacketRainDialog(context);
        rainDialog.setup(this, gameId + "", sendId, new RainDialogListener(this));
        rainDialog.showDialog();
    }

    /**
     * Asks for packets after the newest stored packet's id; skipped while lockRedLoad is in
     * effect, and an empty list keeps the previous cursor.
     */
    final void requestRedPackets() {
        if (redLoadBlocked) {
            return;
        }
        if (redPackets != null && redPackets.size() > 0) {
            lastRedId = redPackets.get(redPackets.size() - 1).getId() + "";
        }
        // 请求群红包列表
        if (presenter != null) {
            (presenter).loadRedPackets(lastRedId, gameId);
        }
    }

    /**
     * Spawns a drop immediately and then every dropIntervalMs on the main thread, until
     * RainTakeWhilePredicate rejects a tick or the view is destroyed.
     */
    private void startRainDrops() {
        io.reactivex.Observable
                .interval(0, dropIntervalMs, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .takeWhile(new RainTakeWhilePredicate(this))
                .subscribe(new RainDropConsumer(this));
    }

    // Cycles through three horizontal bands and picks a random x inside the current one
    private float nextDropX(int width) {
        // Band edges are 0, a quarter, two thirds and the full free width (screen width minus icon
        // width). With 1080 and 224, the edges are 0, 214, 570 and 856, so band 1 yields x from
        // 214 to 569.
        if (dropColumn == 2) {
            dropColumn = 0;
        } else {
            dropColumn++;
        }
        int total = screenSize[0] - width;
        int[] cells = new int[]{0, total / 4, total * 2 / 3, total};
        return cells[dropColumn] + (int) (Math.random() * (cells[dropColumn + 1] - cells[dropColumn]));
    }

    /**
     * Does nothing while the rain is hidden; otherwise it closes open dialogs so they do not cover
     * the rain and adds one new packet view that falls across the overlay.
     */
    final void dropRedPacket() {
        if (rainHidden) {
            return;
        }
        if (redGameDialog != null) {
            redGameDialog.dismissDialog();
            redGameDialog = null;
        }
        if (rainDialog != null) {
            rainDialog.dismissDialog();
            rainDialog = null;
        }
        mFrameLayout.setVisibility(View.VISIBLE);
        SoftReference<ImageView> softReference = new SoftReference<>(new ImageView(context));
        ImageView imageView = softReference.get();
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(R.mipmap.red_packet_rain_icon);
        if (iconLayoutParams != null) {
            imageView.setLayoutParams(iconLayoutParams);
        }
        float startX = nextDropX(iconWidth);
        imageView.setX(startX);
        // The view is first placed one icon height above the top; the translationY animation then
        // sets its position from the first frame on.
        imageView.setY(-iconHeight);
        mFrameLayout.addView(imageView);
        // At 3x density, 60 dp is 180 px, so the fall runs from -180 to the screen height plus
        // 180.
        int margin = ScreenUtil.dp2px(context, ANIM_MARGIN_DP);
        ObjectAnimator fall = ObjectAnimator.ofFloat(
                imageView,
                "translationY",
                -margin,
                screenSize[1] + margin
        );
        fall.setInterpolator(new LinearInterpolator());
        // Random extra time gives drops slightly different speeds.
        fall.setDuration(fallDurationMs + (int) (Math.random() * 800));
        // The listener receives the animated view itself, and the click listener is set on each
        // drop.
        fall.addListener(new RainDropAnimatorListener(this, imageView));
        imageView.setOnClickListener(new RainDropClickListener(this));
        fall.start();
    }

}
