/*
 * Builds the personal page, a RecyclerView whose header shows the cached user's avatar, name, id,
 * online time, rank image and gender icon, plus sign-in, red-packet, invite and activity tiles,
 * followed by a list of menu rows. initViews reads the saved account name and the MenuTabShow
 * flags, builds the rows, then creates the header, which fills itself through refreshUserInfo.
 * onVisible asks MinePresenter for data when logged in, and the presenter answers through the
 * MineView callbacks here, which refresh the header, drive the red-packet countdown, toggle the
 * game-collect row and compare menu tabs. Most taps store a MineStatistics record in DemoCache
 * before opening an activity.
 */
package com.pelrevel.nim.module.mine.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.nim.api.result.entity.MenuTabEntity;
import com.pelrevel.nim.api.result.entity.MenuTabShow;
import com.pelrevel.nim.api.result.entity.MineItemInfo;
import com.pelrevel.nim.api.result.entity.SignInfo;
import com.pelrevel.nim.api.result.entity.SystemInfoEntity;
import com.pelrevel.nim.api.result.entity.TimeRedInfo;
import com.pelrevel.nim.api.result.entity.UnreadInfo;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.dialog.SignInDialog;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.adapter.MineItemAdapter;
import com.pelrevel.nim.mvp.mine.model.MineStatistics;
import com.pelrevel.nim.mvp.mine.presenter.MinePresenter;
import com.pelrevel.nim.mvp.mine.view.MineView;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 个人主页
 */
public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineView {
    /**
     * Bundle key under which newInstance(MenuTabShow) stores the flags and from which initViews
     * reads them back.
     */
    private static final String MENU_TAB_KEY = "KEY_MENU_IS_TAB";
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.status_bar_view)
    View mStatusBar;
    private MineItemAdapter adapter;
    /**
     * Cached header; createHeaderView inflates it only while this is null, so its lookups and
     * listeners are set up once per fragment instance.
     */
    private View headerView;
    /**
     * Row count taken right after initViews builds the list; showGameCollect compares items.size()
     * with it to tell whether the game-collect row is currently inserted (size is base + 1) or
     * absent (size equals base).
     */
    private int baseItemCount;
    /**
     * Notice row; it is always created but added to items only for the demo_member account, while
     * showUnread still writes its unread count.
     */
    private MineItemInfo noticeItem;
    /**
     * Built anew each time showGameCollect inserts it; its type code 7 is handled by the row click
     * switch.
     */
    private MineItemInfo gameCollectItem;
    private RoundedImageView avatarView;
    private ImageView sexView;
    private ImageView rankView;
    private TextView userNameView;
    TextView idView;
    TextView redPacketTimeView;
    private TextView onlineTimeView;
    SignInDialog signInDialog;
    /**
     * Current countdown, if any; showRedPacketTime cancels it before replacing it, and
     * onDestroyView cancels it, so no older timer keeps writing into redPacketTimeView.
     */
    protected RedPacketCountDownTimer redPacketTimer;
    /**
     * True after state "0", status "3" or an unknown status, and after hideRedPacketTime; false
     * for status codes 0, 1 and 2.
     */
    boolean redPacketDone;
    /**
     * Backing list handed to the adapter; showGameCollect edits it in place, so changes appear
     * only after notifyDataSetChanged.
     */
    List<MineItemInfo> items;
    /**
     * Read from the keyname preference in initViews; the value demo_member shows the test layout
     * in the header and adds the wallet, task, market and notice rows.
     */
    String userAccount = "";
    private LinearLayout noLoginLayout;
    private RelativeLayout loginLayout;
    /**
     * Last state from showRedPacketTime; stays null until that callback runs, which the tile click
     * handler treats like any unknown state.
     */
    String redPacketState = null;
    String notOpenTip = "该活动暂未开放";

    //这里会得到状态值，动态判断是否需要显示选项
    private MenuTabShow menuTabShow;

    /**
     * Shown only for the demo_member account; for other accounts it keeps the visibility set in
     * the layout.
     */
    private LinearLayout testLayout;


    private TextView loginRegisterView;

    /**
     * Tab list read back from preferences in showMenuTabs for comparison with the list the
     * presenter delivers.
     */
    private List<MenuTabEntity> menuTabs;

    /**
     * Creates the fragment with an empty Bundle, so menuTabShow stays null and every optional row
     * and tile is shown.
     */
    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Asks LoginManager on each call instead of caching, so every click handler sees the login
     * state at the moment of the tap.
     */
    boolean isLoggedIn() {
        return LoginManager.getInstance().isLogin();
    }

    /**
     * Inflates the header once and returns the cached view on later calls. It finds the child
     * views into fields, sets the initial login or no-login layout, fills user data, decides from
     * menuTabShow which tiles show, and wires each click. userAccount and menuTabShow must already
     * be set, which initViews does before calling it.
     */
    @SuppressLint("SetTextI18n")
    private View createHeaderView() {
        if (headerView == null) {
            // Inflated with a null parent because the adapter attaches it as a header afterwards.
            headerView = getLayoutInflater().inflate(R.layout.layout_mine_header, null);

            testLayout = headerView.findViewById(R.id.lin);

            if (userAccount.equals("demo_member")){
                testLayout.setVisibility(View.VISIBLE);
            }

            avatarView = headerView.findViewById(R.id.iv_avatar);
            sexView = headerView.findViewById(R.id.iv_sex);
            rankView = headerView.findViewById(R.id.iv_rank);
            userNameView = headerView.findViewById(R.id.tv_userName);
            idView = headerView.findViewById(R.id.tv_id);
            onlineTimeView = headerView.findViewById(R.id.tv_online_time);
            redPacketTimeView = headerView.findViewById(R.id.tv_red_packet_time);
            View layoutSign = headerView.findViewById(R.id.layout_sign);
            View layoutRedPacket = headerView.findViewById(R.id.layout_red_packet);
            View layoutInvite = headerView.findViewById(R.id.layout_invite);
            View layoutActivity = headerView.findViewById(R.id.layout_activity);

            noLoginLayout = headerView.findViewById(R.id.ll_no_login);
            loginLayout = headerView.findViewById(R.id.rl_login);
            loginRegisterView = headerView.findViewById(R.id.tv_login_register);

            // Login and no-login layouts are chosen when the header is built and again on every
            // refreshUserInfo call.
            if (isLoggedIn()) {
                loginLayout.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.GONE);
            } else {
                loginLayout.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.VISIBLE);
                // The register prompt text is set only on this branch; refreshUserInfo later
                // toggles the layouts but never rewrites it.
                loginRegisterView.setText("登录/注册");
            }

            // Must run after every header view above has been found, because refreshUserInfo
            // writes into them and into both login layouts.
            refreshUserInfo();
            // The whole user area opens the profile when logged in and goes straight to the login
            // screen otherwise, without the confirm dialog.
            headerView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLoggedIn()) {

                        UserInfoActivity.start(activity);
                    } else {
                        LoginActivity.start(activity);
                    }

                }
            });
            // Logged in, records a statistics entry and opens the QR code screen; logged out,
            // shows the confirm dialog instead.
            headerView.findViewById(R.id.iv_qrCode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLoggedIn()) {
                        MineStatistics mineStatistics = new MineStatistics();
                        mineStatistics.setButtonName("二维码");
                        mineStatistics.setButtonType("button");
                        mineStatistics.setOperation("");
                        mineStatistics.setTitleName("个人");
                        mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                        mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                        mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                        DemoCache.setMineEntity(mineStatistics);
                        QRCodeActivity.start(activity);
                    } else {
                        showLoginDialog();
                    }

                }
            });
            layoutSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLoggedIn()) {
                        // Sign-in data is fetched first; the dialog appears only if the request
                        // succeeds, through showSignIn.
                        loadSignInfo();
                        MineStatistics mineStatistics = new MineStatistics();
                        mineStatistics.setButtonName("签到");
                        mineStatistics.setButtonType("button");
                        mineStatistics.setOperation("");
                        mineStatistics.setTitleName("个人");
                        mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                        mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                        mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                        DemoCache.setMineEntity(mineStatistics);
                    } else {
                        showLoginDialog();
                    }
                }
            });

            //如果有 红包 显示
            //根据tab状态值，进行赋值判断

            //如果没有设置或者是false，就显示，否则
            if (menuTabShow != null && menuTabShow.isZdhbIsTab()) {
                if (menuTabShow != null && !menuTabShow.isZdhbIsTab()) {
                    layoutRedPacket.setVisibility(View.VISIBLE);
                } else {
                    if (isLoggedIn()) {
                        if (menuTabShow != null && menuTabShow.isZdhbIsTab()) {
                            layoutRedPacket.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                layoutRedPacket.setVisibility(View.VISIBLE);
            }


            // A logged-out tap shows the login dialog. Otherwise the action depends on
            // redPacketState: "0" (no activity) shows notOpenTip, "1" opens TimerActivity, and anything else,
            // including null, opens TimerActivity with a not-open message.
            layoutRedPacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLoggedIn()) {

                        //正在火热领取
                        if ("0".equals(redPacketState)) {
                            Toast.makeText(activity,notOpenTip,Toast.LENGTH_LONG).show();
                        } else if ("1".equals(redPacketState)) {

                            //进行设值
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("分享领红包");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);

                            TimerActivity.start(activity);
                        } else {

                            //进行设值
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("分享领红包");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);

                            // Unknown or null states still open the timer screen, passing a
                            // not-open message and an empty second argument.
                            TimerActivity.start(activity, "当前活动暂未开放，请稍后再试~", "");
                        }
                    } else {
                        showLoginDialog();
                    }
                }
            });

            //如果没有设置或者是false，就显示，否则
            if (menuTabShow != null && menuTabShow.isYqylIsTab()) {
                if (menuTabShow != null && !menuTabShow.isYqylIsTab()) {
                    layoutInvite.setVisibility(View.VISIBLE);
                } else {
                    if (isLoggedIn()) {
                        if (menuTabShow != null && menuTabShow.isYqylIsTab()) {
                            layoutInvite.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                layoutInvite.setVisibility(View.VISIBLE);
            }
            // Logged in, records a statistics entry and opens the invite screen; logged out, shows
            // the login dialog.
            layoutInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isLoggedIn()) {
                        MineStatistics mineStatistics = new MineStatistics();
                        mineStatistics.setButtonName("邀请有礼");
                        mineStatistics.setButtonType("button");
                        mineStatistics.setOperation("");
                        mineStatistics.setTitleName("个人");
                        mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                        mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                        mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                        DemoCache.setMineEntity(mineStatistics);

                        InviteActivity.start(activity);
                    } else {
                        showLoginDialog();
                    }

                }
            });

            //如果没有设置或者是false，就显示，否则
            if (menuTabShow != null && menuTabShow.isYhhdIsTab()) {
                if (menuTabShow != null && !menuTabShow.isYhhdIsTab()) {
                    layoutActivity.setVisibility(View.VISIBLE);
                } else {
                    if (isLoggedIn()) {
                        if (menuTabShow != null && menuTabShow.isYhhdIsTab()) {
                            layoutActivity.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                layoutActivity.setVisibility(View.VISIBLE);
            }


            // Unlike the other tiles this one opens registration with no login check, recording
            // whatever user id and nickname LoginManager holds at the time.
            layoutActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //进行设值
                    MineStatistics mineStatistics = new MineStatistics();
                    mineStatistics.setButtonName("注册领取");
                    mineStatistics.setButtonType("button");
                    mineStatistics.setOperation("");
                    mineStatistics.setTitleName("个人");
                    mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                    mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                    mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                    DemoCache.setMineEntity(mineStatistics);

                    //注册领取
                    RegisterActivity.start(activity);
                }
            });
            // Copies the third-party account id to the clipboard; returning false when it is empty
            // leaves the long press unconsumed, so nothing is copied or toasted.
            idView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (TextUtils.isEmpty(LoginManager.getUserInfo().getThirdAccId())) return false;
                    ClipUtils.copyToClipboard(idView, LoginManager.getUserInfo().getThirdAccId());
                    Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            // Tapping the logged-out block opens login directly, without the confirm dialog used
            // elsewhere.
            headerView.findViewById(R.id.ll_no_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LoginActivity.start(activity);
                }
            });

        }
        return headerView;
    }

    /**
     * Requests sign-in data, subscribing on the io scheduler and observing on the main thread so
     * the callbacks can touch views. The stream passes through throttleFirst over 2 seconds,
     * retryWhen with RetryWithDelay(2, 1500) and the fragment's bindLifecycle transformer; success
     * passes the entity to showSignIn, failure shows an error tip.
     */
    final void loadSignInfo() {
        RetrofitClient.getService().getSignInfo()
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(2, 1500))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<SignInfo>>bindLifecycle())
                .subscribe(new RequestSubscriber<SignInfo>() {
                    @Override
                    protected void onSuccess(SignInfo entity) {
                        showSignIn(entity);
                    }

                    @Override
                    protected void onFailed(String errorCode, String errorMessage) {
                        showErrorTip("用户信息获取失败，请重新尝试");
                    }
                });
    }

    /**
     * Copies the cached user from LoginManager into the header views. It needs createHeaderView to
     * have found those views, and is called from there and from onUserInfoLoaded, which the
     * presenter reaches only after initViews. The avatar falls back to the default portrait while
     * loading and on error; the rank image has no fallback.
     */
    private void refreshUserInfo() {
        userNameView.setText(LoginManager.getInstance().getNickName());
        // Concatenation turns the id into a String whatever its type; a null id shows as the text
        // null.
        idView.setText(LoginManager.getUserInfo().getThirdAccId() + "");
        onlineTimeView.setText("在线时长  " + DateUtil.formatDuration(LoginManager.getUserInfo().getOnlineTime()));
        com.bumptech.glide.Glide.with(this)
                .load(LoginManager.getInstance().getAvatarUrl())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into(avatarView);

        com.bumptech.glide.Glide.with(this)
                .load(LoginManager.getUserInfo().getLevelImgBig())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .fitCenter())
                .into(rankView);

        // Gender "2" selects the woman icon; null, empty or any other value falls back to the man
        // icon.
        if (!TextUtils.isEmpty(LoginManager.getUserInfo().getGender()) && LoginManager.getUserInfo().getGender().equals("2")) {
            sexView.setBackgroundResource(R.mipmap.icon_woman);
        } else {
            sexView.setBackgroundResource(R.mipmap.icon_man);
        }

        // Recomputed on each refresh so the header follows a login or logout that happened between
        // visits.
        loginLayout.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
        noLoginLayout.setVisibility(isLoggedIn() ? View.GONE : View.VISIBLE);
        // The field is declared further down, but Java runs field initializers before any method,
        // so it is non-null here; it receives the third-party account id and the nickname.
        mineStatistics.setUserId(LoginManager.getUserInfo().getThirdAccId());
        mineStatistics.setUserName(LoginManager.getInstance().getNickName());
    }


    /**
     * Runs setup in a fixed order: read the preference and arguments, size the status bar spacer,
     * build the rows, then create the header and attach the adapter; createHeaderView depends on
     * the first step having run.
     */
    @Override
    protected void initViews() {
        userAccount = (String) SharedPrefsUtil.get(getContext(), "keyname", "");
        if (getArguments() != null) {
            menuTabShow = (MenuTabShow) getArguments().getSerializable(MENU_TAB_KEY);
        }


        // On KitKat and later the spacer view is shown and given the status bar height reported by
        // ScreenUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = ScreenUtil.getStatusBarHeight(context);
            mStatusBar.setLayoutParams(layoutParams);
        }
        mList.setLayoutManager(new LinearLayoutManager(activity));
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(mList, 0);
        //集合选项的添加
        items = new ArrayList<>();

         /*
            收藏
         */
        if (menuTabShow == null || !menuTabShow.isScIsTab()) {
            items.add(new MineItemInfo("收藏", 2, R.mipmap.ic_mine_collect1, -1));
        }

        /*
            消息气泡
         */
        items.add(new MineItemInfo("消息气泡", 3, R.mipmap.ic_mine_msg_bubbles1, -1));
        /*
            消息公告
         */
        noticeItem = new MineItemInfo("消息公告", 4, R.mipmap.ic_mine_notice, -1);
        /*
            安全中心
         */
        items.add(new MineItemInfo("安全中心", 5, R.mipmap.ic_mine_safe1, -1));
            /*
            设置
         */
        items.add(new MineItemInfo("设置", 6, R.mipmap.ic_mine_set1, -1));


        //只有该账号才可以看见，否则不能看见
        if (userAccount.equals("demo_member")) {
            /*
            我的钱包
             */

            if (menuTabShow == null || !menuTabShow.isWdqbIsTab()) {
                items.add(new MineItemInfo("我的钱包", 0, R.mipmap.ic_mine_wallet, -1));
            }
            /*
            任务中心
             */
            if (menuTabShow == null || !menuTabShow.isRwzxIsTab()) {
                items.add(new MineItemInfo("任务中心", 8, R.mipmap.ic_mine_task_list, -1));
            }

            /*
            兑换商城
             */
            if (menuTabShow == null || !menuTabShow.isDhscIsTab()) {
                items.add(new MineItemInfo("兑换商城", 1, R.mipmap.ic_mine_market, -1));
            }

            // The notice row is added last, after the optional account-only rows.
            items.add(noticeItem);
        }


        // The header is attached before the list is set on the RecyclerView, so the first layout
        // already includes it.
        adapter = new MineItemAdapter(items);
        adapter.addHeaderView(createHeaderView());
        mList.setAdapter(adapter);
        // Captured once the rows are final and before any showGameCollect insert, giving the
        // baseline size.
        baseItemCount = items.size();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the row's type code rather than its position, so inserting the
                // game-collect row does not shift the handlers. Every branch requires a login:
                // logged in, it stores a statistics record and opens the screen; logged out, it
                // shows the login dialog.
                MineItemInfo info = (MineItemInfo) adapter.getItem(position);
                switch (info.getType()) {
                    case 0:
                        if (isLoggedIn()) {
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("我的钱包");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);
                            MyWalletActivity.start(activity);
                        } else {
                            showLoginDialog();
                        }

                        break;
                    case 1:
                        if (isLoggedIn()) {   //进行设值
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("兑换商城");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);

                            // Uses getActivity() rather than the activity field, and passes the
                            // market title as the second argument.
                            MakeAppagraActivity.start(getActivity(), "兑换商城");
                        } else {
                            showLoginDialog();
                        }

                        break;
                    case 8:
                        if (isLoggedIn()) {
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("任务中心");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);
                            TaskListActivity.start(activity);

                        } else {
                            showLoginDialog();
                        }
                        break;
                    case 2:
                        if (isLoggedIn()) {
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("收藏");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);
                            AllCollectsActivity.start(activity);
                        } else {
                            showLoginDialog();
                        }

                        break;
                    case 3:
                        if (isLoggedIn()) {
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("消息气泡");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);
                            MessageBubbleSettingActivity.start(activity);
                        } else {
                            showLoginDialog();
                        }
                        break;
                    case 4:
                        if (isLoggedIn()) {
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("消息公告");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);
                            // The notice screen receives the same menu flags this fragment was
                            // created with.
                            GFAQActivity.start(activity, menuTabShow);
                        } else {
                            showLoginDialog();
                        }
                        break;
                    case 5:
                        if (isLoggedIn()) {
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("安全中心");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);
                            SecurityCenterActivity.start(activity);
                        } else {
                            showLoginDialog();
                        }
                        break;
                    case 7:
                        if (isLoggedIn()) {
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("游戏汇总");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);
                            GameSumActivity.start(activity);
                        } else {
                            showLoginDialog();
                        }
                        break;
                    case 6:
                        if (isLoggedIn()) {
                            MineStatistics mineStatistics = new MineStatistics();
                            mineStatistics.setButtonName("设置");
                            mineStatistics.setButtonType("button");
                            mineStatistics.setOperation("");
                            mineStatistics.setTitleName("个人");
                            mineStatistics.setCreateTime(DateUtil.formatYYYYMMDDHHMMSS(new Date()));
                            mineStatistics.setUserId(LoginManager.getInstance().getUserId());
                            mineStatistics.setUserName(LoginManager.getInstance().getNickName());
                            DemoCache.setMineEntity(mineStatistics);
                            SettingsActivity.start(activity);
                        } else {
                            showLoginDialog();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void hideRedPacketTime() {
        // Called by the presenter to end the countdown display; it leaves any running timer alone,
        // and onDestroyView cancels that timer.
        redPacketDone = true;
        redPacketTimeView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (redPacketTimer != null) {
            redPacketTimer.cancel();
        }
    }

    /**
     * Prompts the user to log in; the only action supplied starts LoginActivity, and the other
     * listener is null.
     */
    void showLoginDialog() {
        TipSureCancelDialog dialog = new TipSureCancelDialog(context);
        dialog.setTipWithButtons("提示\n请先登录后继续操作！", "暂不登录", "前往登录", v -> LoginActivity.start(activity), null);

        dialog.show();

    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (isLoggedIn()) {
            presenter.requestUserInfo();
            if (menuTabShow == null || !menuTabShow.isYxhzIsTab()) {
                presenter.requestMenuTabs();
            }
            presenter.requestRedPacketState();
            presenter.requestSystemInfo();
        }

    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this, this);
    }

    /**
     * Stores the flags as a Serializable argument; initViews reads them back from getArguments,
     * and Android keeps arguments when it re-creates the fragment.
     */
    public static MineFragment newInstance(MenuTabShow menuTabShow) {
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        bundle.putSerializable(MENU_TAB_KEY, menuTabShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Instance that refreshUserInfo keeps up to date with the user id and nickname; the click
     * handlers build their own records instead.
     */
    MineStatistics mineStatistics = new MineStatistics();

    @SuppressLint("SetTextI18n")
    @Override
    public void onUserInfoLoaded(UserInfo info) {
        LoginManager.getInstance().saveUserInfo(info);
        refreshUserInfo();
        if (LoginManager.getInstance().isLogin()) {
            presenter.requestUserStar(LoginManager.getUserInfo().getUserStar() + "");

        }
    }

    @Override
    public void showSignIn(SignInfo signInfo) {
        if (signInfo == null) {
            return;
        }
        if (signInDialog != null) {
            return;
        }
        signInDialog = new SignInDialog(activity);
        signInDialog.bindSignInfo(signInfo);
        signInDialog.setOnDismissListener(d -> signInDialog = null);
        signInDialog.show();
    }

    @Override
    public void showRedPacketTime(TimeRedInfo info) {
        if (info == null) {
            return;
        }
        // A missing or empty state counts as "0", which hides the timer and later answers a tap with
        // notOpenTip.
        String state = StringUtils.isEmpty(info.getState()) ? "0" : info.getState();
        redPacketState = state;
        if ("0".equals(state)) {
            redPacketDone = true;
            redPacketTimeView.setVisibility(View.GONE);
        } else {
            final String status = StringUtils.isEmpty(info.getStatus()) ? "" : info.getStatus();
            // Stays -1 for an empty or unrecognised status, which the second switch sends to its
            // default branch together with "3".
            int statusCode = -1;
            switch (status) {
                case "0":
                    statusCode = 0;
                    break;
                case "1":
                    statusCode = 1;
                    break;
                case "2":
                    statusCode = 2;
                    break;
                case "3":
                    statusCode = 3;
                    break;
            }
            switch (statusCode) {
                case 0:
                    redPacketDone = false;
                    // Example: send time 1,000,000 and now 940,000 give a 60,000 ms countdown; a
                    // zero or negative gap hides the view instead of starting a timer.
                    if (info.getSendTimeLong() - info.getNowTime() > 0) {
                        redPacketTimeView.setVisibility(View.VISIBLE);

                        // The previous timer is cancelled first so two timers never alternate
                        // their text in the same view.
                        if (redPacketTimer != null) {
                            redPacketTimer.cancel();
                        }
                        redPacketTimer = new RedPacketCountDownTimer(info.getSendTimeLong() - info.getNowTime());
                        redPacketTimer.start();
                    } else {
                        redPacketTimeView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    redPacketDone = false;
                    // Cancelled so a running countdown cannot overwrite the in-progress text on
                    // its next tick.
                    if (redPacketTimer != null) {
                        redPacketTimer.cancel();
                    }
                    redPacketTimeView.setVisibility(View.VISIBLE);
                    redPacketTimeView.setText("火热领取中");
                    break;
                case 2:
                    redPacketDone = false;
                    redPacketTimeView.setVisibility(View.GONE);
                    break;
                default:
                    redPacketDone = true;
                    redPacketTimeView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void showUnread(UnreadInfo unreadInfo) {
        if (unreadInfo == null) {
            return;
        }
        // Sets the count on noticeItem even when that row is not in the list; the whole list is
        // then redrawn.
        noticeItem.setUnread(unreadInfo.getCount());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGameCollect(SystemInfoEntity entity) {
        if (entity == null) {
            return;
        }
        // Removes only when exactly one row above the baseline is present, so repeated "0" answers
        // do nothing. The index is 1 when the collect row sits at index 0 and 0 otherwise, the
        // same slot used on insert. Example: rows collect, bubbles, safety and settings give
        // baseline 4; "1" inserts at index 1 making 5; a later "0" removes index 1.
        if ("0".equals(entity.getGameCollectIsShow()) && items.size() == baseItemCount + 1) {
            items.remove(menuTabShow == null || !menuTabShow.isScIsTab() ? 1 : 0);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if ("1".equals(entity.getGameCollectIsShow()) && items.size() == baseItemCount) {
            gameCollectItem = new MineItemInfo("游戏汇总", 7, R.mipmap.ic_mine_game_collect, -1);
            items.add(menuTabShow == null || !menuTabShow.isScIsTab() ? 1 : 0, gameCollectItem);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Counts down in one-second ticks, writing hh:mm:ss into redPacketTimeView on each tick and
     * the in-progress text when it finishes.
     */
    class RedPacketCountDownTimer extends CountDownTimer {
        RedPacketCountDownTimer(long millis) {
            // The total adds 2 ms for each whole second of the span: 60,000 ms becomes 60,000 + 2
            // × 60,000 / 1000 = 60,120 ms.
            super(millis + 2 * millis / 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            formatTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Skips the update when the activity field is null.
            if (activity == null) {
                return;
            }
            redPacketTimeView.setText("火热领取中");
        }
    }

    /**
     * 格式化
     *
     * @param timeLong
     */
    @SuppressLint("SetTextI18n")
    private void formatTime(long timeLong) {
        long hour = timeLong / (1000 * 60 * 60);
        long minutes = (timeLong % (1000 * 60 * 60)) / (1000 * 60);
        long second = (timeLong % (1000 * 60)) / 1000;
        // Pads each part to two digits; hours of 100 or more print with all their digits.
        String strHour = hour < 10 ? "0" + hour : "" + hour;
        String strMinutes = minutes < 10 ? "0" + minutes : "" + minutes;
        String strSecond = second < 10 ? "0" + second : "" + second;

        redPacketTimeView.setText(strHour + ":" + strMinutes + ":" + strSecond);
    }

    /**
     * Suggests logging in again; the lambda calls LoginManager.logout with the current activity
     * and false.
     */
    private void showReloginDialog() {
        TipSureCancelDialog dialog = new TipSureCancelDialog(context);
        dialog.setTipWithButtons("当前功能变动 \n建议重新登录后享受更好的体验", "取消", "重新登录",
                v -> LoginManager.getInstance().logout(getActivity(), false), null);

        dialog.show();


    }

    @Override
    public void showMenuTabs(List<MenuTabEntity> menuTabsEntity, String message) {
        // A missing list under the user_meun_tab key is enough to show the relogin dialog.
        menuTabs = SharedPrefsUtil.getList(context, "user_meun_tab", MenuTabEntity.class);
        if (menuTabs == null) {
            showReloginDialog();
        } else {
            // A null list from the presenter shows nothing.
            if (menuTabsEntity != null) {
                if (menuTabs.size() == menuTabsEntity.size()) {
                    // Joins every delivered menu name with a trailing comma, for example "A,B,".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < menuTabsEntity.size(); i++) {
                        sb.append(menuTabsEntity.get(i).getMenuName() + ",");
                    }
                    for (int k = 0; k < menuTabs.size(); k++) {
                        // Uses contains on the joined string, so a saved name matches if it
                        // appears anywhere in it: saved "Game" passes against "GameHall,Chat,".
                        // The first name not found shows the dialog once and returns.
                        if (!sb.toString().contains(menuTabs.get(k).getMenuName())) {
                            showReloginDialog();
                            return;
                        }

                    }
                } else {
                    // A different count shows the dialog without comparing any names.
                    showReloginDialog();
                }
            }
        }


    }

}
