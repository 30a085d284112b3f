/*
 * Runs a team chat screen that shows the team message fragment as tab 0 and one TabChatFragment
 * for each server-configured tab, switching between them by hiding, showing and adding them in one
 * child container. The flags for the side panel, screen banner, tab bar and game entry are written
 * by separate requests and callbacks: team tab info, team status, the team's JSON extension and
 * the member extension. Whichever result arrives last decides what is shown. initData starts the
 * requests, onSupportVisible reloads the team, and applyTeam and initChatData recompute visibility
 * from the shared fields. Observers registered in initChatViews are removed in onDestroyView.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.pelrevel.library.widget.HorizontalMarqueeView;
import com.pelrevel.nim.api.result.entity.AnnouncementInfo;
import com.pelrevel.nim.api.result.entity.GameInfoEntity;
import com.pelrevel.nim.api.result.entity.IndustryEntity;
import com.pelrevel.nim.api.result.entity.TeamBoardMsg;
import com.pelrevel.nim.api.result.entity.TeamExsionInfo;
import com.pelrevel.nim.api.result.entity.TeamStatusInfoEntity;
import com.pelrevel.nim.api.result.entity.TeamTabInfoEntity;
import com.pelrevel.nim.api.result.entity.TeamTabInfoListEntity;
import com.pelrevel.nim.api.result.entity.TeamUrlEntity;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.common.event.ContactListenerHub;
import com.pelrevel.nim.dialog.AnnouncementDialog;
import com.pelrevel.nim.helper.ClickGuard;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.TeamCustomerAndUrlAdapter;
import com.pelrevel.nim.module.chat.adapter.TeamTabRVAdapter;
import com.pelrevel.nim.module.chat.adapter.TeamUrlAdapter;
import com.pelrevel.nim.module.find.adapter.TeamGameAdapter;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.net.NoErrObserver;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.pelrevel.nim.nim.session.action.ChatTopScreenAction;
import com.pelrevel.nim.nim.session.action.RedPackGunControlAction;
import com.pelrevel.nim.nim.session.action.RedPackMineClearanceAction;
import com.pelrevel.nim.nim.session.action.RedPackNNAction;
import com.pelrevel.nim.nim.session.action.RedPackSolitaireAction;
import com.pelrevel.nim.nim.session.action.TeamRecordAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.DateUtil;

/**
 * Uses account, messageFragment, mIvMore, context and mActivity from BaseChatFragment without
 * declaring them here. account is the team id that every request and provider lookup in this class
 * is keyed by.
 */
public class TeamChatFragment extends BaseChatFragment {

    @BindView(R.id.iv_close_team)
    ImageView iv_close_team;
    @BindView(R.id.iv_open_team_customer)
    ImageView iv_open_team_customer;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_screen_content)
    TextView tv_screen_content;
    @BindView(R.id.tv_customer_content)
    TextView tv_customer_content;
    @BindView(R.id.tv_url_content)
    TextView tv_url_content;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.rv_customer_team)
    RecyclerView rv_customer_team;
    @BindView(R.id.rv_url_team)
    RecyclerView rv_url_team;
    @BindView(R.id.rl_team_customer)
    RelativeLayout rl_team_customer;
    @BindView(R.id.rl_team_customer_out)
    RelativeLayout rl_team_customer_out;
    @BindView(R.id.rv_game_list)
    RecyclerView rv_game_list;
    /**
     * The screen banner's visibility is written by loadTeamData, applyTeam, initChatData, the tab
     * listener, showBoardMsg and updateScreenVisibility. Whichever of these runs last wins.
     */
    @BindView(R.id.rl_screen)
    RelativeLayout rl_screen;
    /**
     * Horizontal tab bar. Position 0 is the synthetic chat tab and position n maps to
     * chatFragments.get(n - 1).
     */
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    /**
     * Marquee that shows noticeContent. onDestroyView stops its scrolling before the view goes
     * away.
     */
    @BindView(R.id.tv_notice)
    HorizontalMarqueeView mTvNotice;
    @BindView(R.id.iv_notice_close)
    ImageView iv_notice_close;
    @BindView(R.id.tv_game)
    TextView tv_game;
    /**
     * Set from tab info, from the team extension in applyTeam, and from a Boolean in the member
     * extension. It decides whether the customer list is loaded when the side panel opens.
     */
    boolean hasTeamCustomer;
    boolean hasTeamUrl;
    /**
     * Written only from team status and updateGameVisibility. applyTeam reads it without resetting
     * it, so it stays false until one of those results arrives.
     */
    boolean gameEnabled;
    /**
     * Reset to false in loadTeamData. While it is false, setupTopActions appends
     * ChatTopScreenAction for the user's own team.
     */
    boolean topActionHidden;
    /**
     * Taken from validGame == 1 in the game config or game start response. It decides whether
     * tapping tv_game_start_jl sends a start request or shows the opening hours.
     */
    boolean canStartGame;
    /**
     * True while the side panel is closed. The open handler acts only when it is true, and the two
     * close handlers act only when it is false.
     */
    private boolean customerFolded = true;
    /**
     * Holds the last non-empty URL from a board message. A later message without a URL hides
     * tv_url but leaves this value as it was.
     */
    private String anchorUrl = null;
    /**
     * Set to true when the team is all-muted and the user is Owner or Manager.
     */
    boolean exemptFromMute;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.invalid_team_tip)
    RelativeLayout mInvalidTeamTip;
    @BindView(R.id.invalid_team_text)
    TextView mInvalidTeamText;
    @BindView(R.id.tv_game_start_jl)
    TextView tv_game_start_jl;
    /**
     * 数据
     */
    TeamMessageFragment teamMessageFragment;
    /**
     * The fragment most recently built by createContentFragment. Each call replaces it.
     */
    private TabChatFragment currentChatFragment;
    /**
     * Tab fragments indexed by tab position minus one. They are added to the container lazily, on
     * first selection.
     */
    List<TabChatFragment> chatFragments;
    /**
     * Fragments built by updateTabs for a new tab list. They replace chatFragments only when
     * detachPendingFragments runs with tab 0 selected.
     */
    private List<TabChatFragment> pendingChatFragments;
    /**
     * Replaced by each successful member-list fetch whose result is non-null. The member observer
     * also appends to it.
     */
    private List<TeamMember> teamMembers;
    Team team;
    TeamMember selfMember;
    int tabIndex;
    /**
     * 0 selects the message fragment, and n > 0 selects chatFragments.get(n - 1). The notice bar
     * is shown only while this is 0.
     */
    int selectedTab = 0;
    TeamCustomerAndUrlAdapter customerAdapter;
    TeamUrlAdapter urlAdapter;
    TeamGameAdapter gameAdapter;
    TeamTabRVAdapter tabAdapter;
    List<TeamTabInfoEntity> tabs;
    String unusedText;
    /**
     * Shown with gameStartTime in the toast when a game cannot be started.
     */
    String gameEndTime;
    String gameStartTime;
    /**
     * Comes from tab info or the team extension. showBoardMsg drops every board message while it
     * is false.
     */
    private boolean screenEnabled;
    /**
     * When true and a non-chat tab is selected, initChatData hides the screen banner even if
     * screenEnabled is true.
     */
    private boolean tabEnabled;
    /**
     * Starts empty, so the notice bar stays hidden until setNotice stores some text.
     */
    private String noticeContent = "";
    /**
     * Gates the notice close button. While it is false, a tap only shows a toast.
     */
    boolean canCloseNotice = false;

    /**
     * If no TeamChatFragment is on the stack, starts a new one and pops back to MainFragment.
     * Otherwise it pops to the existing instance and restarts it with a new bundle, which arrives
     * in onNewBundle.
     */
    public static void startTeamChat(FragmentHostActivity activity, String teamId) {
        if (activity.findFragment(TeamChatFragment.class) == null) {
            activity.startWithPopTo(newInstance(teamId), 2, MainFragment.class, false);
        } else {
            activity.popTo(TeamChatFragment.class, false);
            activity.start(newTeamFragment(activity, teamId), 2);
        }
    }

    /**
     * Same flow as the host-activity overload, but called from inside another fragment.
     */
    public static void startTeamChat(BaseMvpFragment activity, String teamId) {
        if (activity.findFragment(TeamChatFragment.class) == null) {
            activity.startWithPopTo(newInstance(teamId), 2, MainFragment.class, false);
        } else {
            activity.popTo(TeamChatFragment.class, false);
            activity.start(newTeamFragment(activity, teamId), 2);
        }
    }

    /**
     * Always pushes a fresh instance and never looks for or reuses an existing one.
     */
    public static void startTeamChat2(BaseMvpFragment activity, String teamId) {
        activity.start(newInstance(teamId));
    }

    /**
     * Opens the chat with a message passed under "anchor" along with the team id.
     */
    public static void startTeamChatAt(BaseMvpFragment activity, String teamId, IMMessage message) {
        activity.start(createWithAnchor(teamId, message));
    }

    /**
     * Matches newInstance but adds the IMMessage under "anchor". The account and customization
     * keys are the same ones the other builders use.
     */
    private static TeamChatFragment createWithAnchor(String teamId, IMMessage anchor) {
        Bundle extras = new Bundle();
        extras.putString("account", teamId);
        extras.putSerializable("anchor", anchor);
        extras.putSerializable("customization", BaseChatFragment.buildSessionCustomization());
        TeamChatFragment fragment = new TeamChatFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Builds the arguments for a fresh chat: the team id under "account" plus the session
     * customization from BaseChatFragment.
     */
    private static TeamChatFragment newInstance(String teamId) {
        Bundle extras = new Bundle();
        extras.putString("account", teamId);
        extras.putSerializable("customization", BaseChatFragment.buildSessionCustomization());
        TeamChatFragment fragment = new TeamChatFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Precondition: a TeamChatFragment is already on the stack, which startTeamChat checks first.
     * putNewBundle hands the arguments to that instance instead of creating a new one.
     */
    private static TeamChatFragment newTeamFragment(FragmentHostActivity activity, String teamId) {
        TeamChatFragment fragment = activity.findFragment(TeamChatFragment.class);
        Bundle extras = new Bundle();
        extras.putString("account", teamId);
        extras.putSerializable("customization", BaseChatFragment.buildSessionCustomization());
        fragment.putNewBundle(extras);
        return fragment;
    }

    /**
     * Fragment-host variant with the same precondition and the same putNewBundle hand-off.
     */
    private static TeamChatFragment newTeamFragment(BaseMvpFragment activity, String teamId) {
        TeamChatFragment fragment = activity.findFragment(TeamChatFragment.class);
        Bundle extras = new Bundle();
        extras.putString("account", teamId);
        extras.putSerializable("customization", BaseChatFragment.buildSessionCustomization());
        fragment.putNewBundle(extras);
        return fragment;
    }

    /***********************************
     * 基类方法
     ***********************************/
    @Override
    public void onSupportVisible() {
        // Child tab fragments are resumed here by hand. The team is then reloaded each time the
        // chat shows, so cached or fetched team data reapplies the flags and title.
        super.onSupportVisible();
        // Calls onResume by hand on every tab fragment, including hidden ones, since child tabs
        // are only hidden and shown rather than resumed by the manager.
        if (chatFragments != null && chatFragments.size() > 0) {
            for (int i = 0; i <= chatFragments.size() - 1; i++) {
                chatFragments.get(i).onResume();
            }
        }
        loadTeam();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_team;
    }

    /**
     * The lists are allocated before the four requests start because their callbacks write into
     * them. The requests run independently, so their results can arrive in any order.
     */
    @Override
    protected void initData() {
        chatFragments = new ArrayList<>();
        pendingChatFragments = new ArrayList<>();
        teamMembers = new ArrayList<>();
        tabs = new ArrayList<>();
        rv_customer_team.setLayoutManager(new LinearLayoutManager(context));
        rv_url_team.setLayoutManager(new LinearLayoutManager(context));
        rv_game_list.setLayoutManager(new LinearLayoutManager(context));
        // The tab bar scrolls horizontally. SpacingItemDecoration(20) puts 20 pixels to the left
        // of odd positions.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.addItemDecoration(new SpacingItemDecoration(20));
        rv_tab.setLayoutManager(linearLayoutManager);
        // Cache lookup only, so this may be null. setupTopActions and refreshMuteState fetch the
        // member themselves when it is null.
        selfMember = NimUIKit.getTeamProvider().getTeamMember(account, AccountManager.getAccount());
        loadTeamData(account);
        loadTeamBoard();
        loadTeamStatus(account);
        loadGameConfig(account);

    }

    /**
     * Adds the session type Team to the fragment's own arguments Bundle and then gives that Bundle
     * to the new TeamMessageFragment. The reference is kept so applyTeam and the team observer can
     * call setTeam on it.
     */
    @Override
    protected MessageFragment createMessageFragment() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putSerializable("type", SessionTypeEnum.Team);
        }
        teamMessageFragment = new TeamMessageFragment();
        teamMessageFragment.setArguments(arguments);
        return teamMessageFragment;
    }

    /**
     * Each call builds a new TabChatFragment from the arguments and replaces currentChatFragment.
     * If there are no arguments, it returns the previous value, which is null on the first call.
     * updateTabs calls this once for each non-chat tab.
     */
    @Override
    protected TabChatFragment createContentFragment() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentChatFragment = new TabChatFragment();
            currentChatFragment.setArguments(arguments);
        }
        return currentChatFragment;
    }

    private void onMessageReady() {

    }

    /**
     * Sets only the left offset of each item, based on its adapter position.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Example with spacing 20: positions 0, 1, 2, 3 get 0, 20, 0, 20. For NO_POSITION (-1), -1
         * % 2 is -1 in Java, so it falls to the last branch and gets 40.
         */
        @Override
        public void getItemOffsets(@android.support.annotation.NonNull Rect outRect, @android.support.annotation.NonNull View view, @android.support.annotation.NonNull RecyclerView parent, @android.support.annotation.NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                outRect.left = spacing;
            } else {
                outRect.left = spacing * 2;
            }

        }
    }

    /**
     * Loads the game list for the side panel. throttleFirst passes the first emission in each
     * two-second window. Work runs on the io scheduler and results arrive on the main thread.
     * bindToLifecycle ends the subscription with the fragment, and GameListObserver receives this
     * fragment to update it.
     */
    public void subscribeRefreshMessage() {
        RetrofitClient.getService().getGameList()
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(5, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new GameListObserver(this));
    }

    /**
     * Builds a new adapter for each response instead of updating an old one. It runs each time the
     * side panel opens while hasTeamCustomer is true.
     */
    public void loadTeamCustomers(String teamId) {
        RetrofitClient.getService().getTeamCustomerList(teamId, AccountManager.getAccount())
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(3, 1500))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoErrObserver<List<IndustryEntity>>() {
                    @Override
                    protected void onSuccess(List<IndustryEntity> entities, String msg) {
                        super.onSuccess(entities, msg);
                        // Skips the view work when the fragment is no longer added, since the
                        // response can arrive after the user has left the screen.
                        if (!isAdded()) {
                            return;
                        }
                        customerAdapter = new TeamCustomerAndUrlAdapter(TeamChatFragment.this, entities);
                        rv_customer_team.setAdapter(customerAdapter);
                        customerAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Stores the text before the null check so that initChatData can show it once the view is
     * bound. The text is displayed only while the chat tab (0) is selected. Empty text hides the
     * bar.
     */
    public void setNotice(String text) {
        noticeContent = text;
        if (mTvNotice == null) {
            return;
        }
        if (!TextUtils.isEmpty(text) && selectedTab == 0) {
            mTvNotice.setContent(text);
            mTvNotice.setVisibility(View.VISIBLE);
            ll_notice.setVisibility(View.VISIBLE);
        } else {
            mTvNotice.setVisibility(View.GONE);
            ll_notice.setVisibility(View.GONE);
        }
    }

    /**
     * teamUrlBeans is local and captured by the callback. The click listener indexes it by adapter
     * position, so a position maps to the list from this response.
     */
    private void loadUrlList(String teamId) {
        ArrayList<TeamUrlEntity> teamUrlBeans = new ArrayList<>();
        RetrofitClient.getService().getTeamUrlList(
                AccountManager.getAccount(), teamId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(3, 1500))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoErrObserver<List<TeamUrlEntity>>() {
                    @Override
                    protected void onSuccess(List<TeamUrlEntity> ts, String msg) {
                        super.onSuccess(ts, msg);
                        if (!isAdded()) {
                            return;
                        }
                        teamUrlBeans.addAll(ts);
                        urlAdapter = new TeamUrlAdapter(teamUrlBeans);
                        rv_url_team.setAdapter(urlAdapter);
                        urlAdapter.notifyDataSetChanged();
                        urlAdapter.setOnUrlClickListener(position -> {
                            WebViewActvity.start(getActivity(), teamUrlBeans.get(position).getTitle(), teamUrlBeans.get(position).getUrl());
                        });
                    }
                });
    }

    /**
     * Unlike the other loaders it has no throttle. TeamInfoObserver receives this fragment to
     * apply the result.
     */
    final void loadTeamInfo(String teamId) {
        RetrofitClient.getService().getTeamInfo(teamId)
                .retryWhen(new RetryWithDelay(5, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new TeamInfoObserver(this));
    }

    /**
     * Team status drives tabs, the screen banner and the game entry. Example: status with
     * IsHongBao 1, while customer and url are both off, sets gameEnabled and keeps the side panel
     * button visible. The button is hidden only when all three flags are false.
     */
    final void loadTeamStatus(String teamId) {
        RetrofitClient.getService().getTeamStatus(teamId)
                .retryWhen(new RetryWithDelay(5, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoErrObserver<TeamStatusInfoEntity>() {
                    @Override
                    protected void onSuccess(TeamStatusInfoEntity t, String msg) {
                        super.onSuccess(t, msg);
                        // updateTabs and updateScreenVisibility receive teamId, so a response for
                        // another team leaves tabs and banner unchanged.
                        updateTabs(teamId, t.getTabs());
                        updateScreenVisibility(t.getIsScreen(), teamId);
                        if (t.getIsHongBao() == 1) {
                            gameEnabled = true;
                            tv_game.setVisibility(View.VISIBLE);
                        } else {
                            gameEnabled = false;
                            tv_game.setVisibility(View.GONE);
                        }
                        gameStartTime = t.getGameBeginTime();
                        gameEndTime = t.getGameEndTime();
                        if (!hasTeamCustomer && !hasTeamUrl && !gameEnabled) {
                            iv_open_team_customer.setVisibility(View.GONE);
                        } else {
                            iv_open_team_customer.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    
    /**
     * Registers the team, member, contact and broadcast observers, then reloads selfMember for the
     * current account. It runs from the base class and again from onNewBundle when the team
     * changes.
     */
    @Override
    protected void initChatViews() {
        registerTeamUpdateObserver(true);
        if (TextUtils.isEmpty(AccountManager.getAccount())) {
            // Records only whether the current account is empty. Nothing else depends on it.
            Log.e("TeamChatFragment", "null");
        } else {
            Log.e("TeamChatFragment", "!!!!null");
        }
        // Reloaded here before refreshBackground and applyMemberExtension, because both read the
        // member's extension.
        selfMember = NimUIKit.getTeamProvider().getTeamMember(account, AccountManager.getAccount());
        refreshBackground();
        onMessageReady();
        applyMemberExtension(selfMember);
        registerBroadcastObserver(true);
    }

    /**
     * Recomputes the notice and the banner from the current flags, then commits one child
     * transaction that shows the fragment for selectedTab and hides the others.
     */
    @Override
    protected void initChatData() {
        if (TextUtils.isEmpty(noticeContent) || selectedTab != 0) {
            mTvNotice.setVisibility(View.GONE);
            ll_notice.setVisibility(View.GONE);
        } else {
            mTvNotice.setContent(noticeContent);
            mTvNotice.setVisibility(View.VISIBLE);
            ll_notice.setVisibility(View.VISIBLE);
        }
        // Example: screenEnabled and tabEnabled are true. With selectedTab 2 the banner is hidden.
        // With selectedTab 0 it falls to the second branch and is shown.
        if(screenEnabled && tabEnabled && selectedTab!=0){
            rl_screen.setVisibility(View.GONE);
        }else if(screenEnabled){
            rl_screen.setVisibility(View.VISIBLE);
        }else rl_screen.setVisibility(View.GONE);
        // The view updates above still run when the fragment is not added. Only the transaction is
        // skipped.
        if (!isAdded()) {
            return;
        }
        FragmentTransaction t =
                getChildFragmentManager().beginTransaction();
        if (selectedTab == 0) {
            // Swaps in the fragments built by updateTabs before the loop below, so the hide pass
            // walks the new list. The old list's fragments are removed in the same transaction.
            detachPendingFragments(t);
            if (chatFragments != null && chatFragments.size() > 0) {
                for (int i = 0; i <= chatFragments.size() - 1; i++) {
                    TabChatFragment fragment = chatFragments.get(i);
                    if (fragment.isAdded()) {
                        t.hide(fragment);
                    }
                }
            }
            if (messageFragment.isAdded()) {
                t.show(messageFragment);
            } else {
                // The message fragment enters the container the first time tab 0 is shown.
                t.add(R.id.message_activity_list_view_container, messageFragment);
            }
        } else {
            if (messageFragment.isAdded())
                t.hide(messageFragment);
            if (chatFragments != null && chatFragments.size() > 0) {
                for (int i = 0; i <= chatFragments.size() - 1; i++) {
                    TabChatFragment fragment = chatFragments.get(i);
                    // Example: selectedTab 2 hides every added fragment except
                    // chatFragments.get(1). That one is shown, or added if it has never been
                    // attached.
                    if (i != selectedTab - 1 && fragment.isAdded()) {
                        t.hide(fragment);
                    } else if (i == selectedTab - 1 && fragment.isAdded()) {
                        t.show(fragment);
                    } else if (i == selectedTab - 1 && !fragment.isAdded()) {
                        t.add(R.id.message_activity_list_view_container, fragment);
                    }
                }
            }
        }
        t.commit();
    }

    /**
     * Stops the marquee and unregisters all observers before super tears the view down. This pairs
     * with the registration done in initChatViews.
     */
    @Override
    public void onDestroyView() {
        mTvNotice.stopScroll();
        registerTeamUpdateObserver(false);
        registerBroadcastObserver(false);
        super.onDestroyView();
    }

    /**
     * Handles a new bundle delivered to the existing instance. An empty team id pops the screen.
     * The same team only expands the input panel and returns. A different team switches account,
     * reloads the member data and messages, and applies the cached team. The empty-id and switch
     * branches both continue to loadTeamBoard.
     */
    @Override
    public void onNewBundle(Bundle savedInstanceState) {
        super.onNewBundle(savedInstanceState);
        String teamId = savedInstanceState.getString("account");
        if (TextUtils.isEmpty(teamId)) {
            pop();
        } else if (account.equals(teamId)) {
            messageFragment.onInputPanelExpand();
            return;
        } else {
            // account must change before the team lookup and initChatViews, because both read it.
            this.account = teamId;
            this.team = NimUIKit.getTeamProvider().getTeamById(account);
            initChatViews();
            messageFragment.reload(teamId);
            // applyTeam returns immediately if the provider had no cached team for the new id.
            applyTeam(team);
        }
        loadTeamBoard();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // A result with request code 16 and RESULT_OK carries the selected account under
        // KEY_ACCOUNT. A non-empty account is inserted as an @ mention, using the member's team
        // display name.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String fAccid = data.getString("KEY_ACCOUNT", "");
                if (!TextUtils.isEmpty(fAccid)) {
                    messageFragment.insertAitMember(fAccid, TeamHelper.getDisplayTeamMemberName(account, fAccid), false);
                }
            }
        }
    }

    /**
     * Sends a friend request of the given verify type. On success it shows the toast for
     * DIRECT_ADD or VERIFY_REQUEST. Failure code 408 shows the network-unavailable text, and any
     * other code is shown as a number. Exceptions are ignored.
     */
    private void addFriend2(String account, VerifyType verifyType) {
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, verifyType))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (verifyType == VerifyType.DIRECT_ADD) {
                            showToast(R.string.add_friend_success);
                        } else if (verifyType == VerifyType.VERIFY_REQUEST) {
                            showToast(R.string.add_friend_verify_success);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == 408) {
                            showToast(R.string.network_is_not_available);
                        } else {
                            showToast("on failed:" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    private void loadTeamData(String teamId) {
        // Resets the chat view with a null action list and clears topActionHidden before the tab
        // info request starts.
        messageFragment.showChatView(false, null);
        topActionHidden = false;
        RetrofitClient.getService().getTeamTabInfo(teamId)
                .retryWhen(new RetryWithDelay(3, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoErrObserver<TeamTabInfoListEntity>() {
                    @Override
                    protected void onSuccess(TeamTabInfoListEntity t, String msg) {
                        // A non-zero value in the tab info turns each feature on.
                        hasTeamCustomer = t.getKEY_TEAM_CUSTOMER() != 0;
                        hasTeamUrl = t.getKEY_TEAM_URL() != 0;
                        screenEnabled = t.getKEY_TEAM_SCREEN() != 0;
                        if (screenEnabled) {
                            rl_screen.setVisibility(View.VISIBLE);
                        }else rl_screen.setVisibility(View.GONE);
                        tabEnabled = t.getKEY_TEAM_TAB() != 0;
                        // Rebuilds the tab list as the synthetic chat tab with id 0 followed by
                        // the server tabs. Example: two server tabs give positions 0, 1 and 2,
                        // where position n > 0 pairs with chatFragments.get(n - 1).
                        tabs.clear();
                        TeamTabInfoEntity chatTeam = new TeamTabInfoEntity();
                        chatTeam.setId(0);
                        chatTeam.setTabName("聊天");
                        tabs.add(0, chatTeam);
                        tabs.addAll(t.getTabList());
                        selectedTab = 0;
                        if (tabEnabled) {
                            rv_tab.setVisibility(View.VISIBLE);
                            // An existing adapter was built on this same tabs list, so it is only
                            // moved back to position 0.
                            if (tabAdapter != null) {
                                tabAdapter.setSelectPosition(0);
                            } else {
                                tabAdapter = new TeamTabRVAdapter(tabs);
                                tabAdapter.setSelectPosition(0);
                                rv_tab.setAdapter(tabAdapter);
                            }
                            // Applies the chat tab before the listener is attached, so the screen
                            // opens on tab 0.
                            initChatData();
                            // The listener's tabId is the tab position. Example: tabId 2 hides the
                            // message fragment and shows chatFragments.get(1), adding it on first
                            // use, while every other added tab is hidden.
                            tabAdapter.setTabListener(tabId -> {
                                if (!(isAdded())) {
                                    return;
                                }
                                FragmentTransaction t1 = getChildFragmentManager().beginTransaction();
                                if (tabId == 0) {
                                    t1.show(messageFragment);
                                } else {
                                    t1.hide(messageFragment);
                                }
                                if (chatFragments != null && chatFragments.size() > 0) {
                                    for (int i = 0; i <= chatFragments.size() - 1; i++) {
                                        TabChatFragment fragment = chatFragments.get(i);
                                        if (i != tabId - 1 && fragment.isAdded()) {
                                            t1.hide(fragment);
                                        } else if (i == tabId - 1 && fragment.isAdded()) {
                                            t1.show(fragment);
                                        } else if (i == tabId - 1 && !fragment.isAdded()) {
                                            t1.add(R.id.message_activity_list_view_container, fragment);
                                        }
                                    }
                                }
                                t1.commit();
                                // After the commit, switching to the chat tab restores the banner
                                // and the notice. Any other tab hides both.
                                if (tabId == 0) {
                                    if (screenEnabled)
                                        rl_screen.setVisibility(View.VISIBLE);
                                    selectedTab = 0;
                                    if (TextUtils.isEmpty(noticeContent)) {
                                        mTvNotice.setVisibility(View.GONE);
                                        ll_notice.setVisibility(View.GONE);
                                    } else {
                                        mTvNotice.setContent(noticeContent);
                                        mTvNotice.setVisibility(View.VISIBLE);
                                        ll_notice.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    rl_screen.setVisibility(View.GONE);
                                    mTvNotice.setVisibility(View.GONE);
                                    ll_notice.setVisibility(View.GONE);
                                }
                                selectedTab = tabId;
                                // The chat tab gets a fixed list of four actions. Other tabs get
                                // their actions from setupTopActions. t is this response, so the
                                // tab codes come from it even if updateTabs later rebuilds tabs.
                                messageFragment.resetContainer();
                                if(tabId==0){
                                    tv_game_start_jl.setVisibility(View.GONE);
                                    List actions = new ArrayList<>();
                                    actions.add(new RedPackSolitaireAction());
                                    actions.add(new RedPackGunControlAction());
                                    actions.add(new RedPackNNAction());
                                    actions.add(new ChatTopScreenAction());
                                    messageFragment.showChatView(false,actions);
                                } else {
                                    setupTopActions(t.getTabList().get(tabId - 1).getCode());
                                }
                            });
                        } else {
                            rv_tab.setVisibility(View.GONE);
                            selectedTab = 0;
                            initChatData();
                        }
                        // The customer and url section labels follow the flags just read.
                        if (!hasTeamCustomer) {
                            tv_customer_content.setVisibility(View.GONE);
                        } else {
                            tv_customer_content.setVisibility(View.VISIBLE);
                        }
                        if (!hasTeamUrl) {
                            tv_url_content.setVisibility(View.GONE);
                        } else {
                            tv_url_content.setVisibility(View.VISIBLE);
                        }
                        // Refreshes the member cache list. A null result keeps the previous list.
                        NimUIKit.getTeamProvider().fetchTeamMemberList(account, new SimpleCallback<List<TeamMember>>() {
                            @Override
                            public void onResult(boolean success, List<TeamMember> result, int code) {
                                if (result != null) {
                                    teamMembers = result;
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * Shows a failure toast and leaves the screen. loadTeam calls it when the team cannot be
     * fetched.
     */
    final void onTeamInfoFailed() {
        showToast("获取群组信息失败!");
        pop();
    }

    /**
     * Builds the input actions for a non-chat tab from its code. A null code leaves the current
     * actions unchanged. For the user's own team, the code picks three red-pack actions, and an
     * unknown code adds none of them. Outside the team, all six actions are shown. Example: code
     * "JL" for a regular member gives GunControl, MineClearance, NN, ChatTopScreen and TeamRecord,
     * and shows tv_game_start_jl.
     */
    final void setupTopActions(String code) {
        if (code == null) {
            return;
        }
        List actions = new ArrayList<>();
        // Hidden first so that only the "JL" case turns it back on.
        tv_game_start_jl.setVisibility(View.GONE);
        if (team != null && team.isMyTeam()) {

            switch (code) {
                case "SL":
                    actions.add(new RedPackSolitaireAction());
                    actions.add(new RedPackGunControlAction());
                    actions.add(new RedPackNNAction());
                    break;
                case "JQ":
                    actions.add(new RedPackSolitaireAction());
                    actions.add(new RedPackMineClearanceAction());
                    actions.add(new RedPackNNAction());
                    break;
                case "NN":
                    actions.add(new RedPackSolitaireAction());
                    actions.add(new RedPackGunControlAction());
                    actions.add(new RedPackMineClearanceAction());
                    break;
                case "JL":
                    actions.add(new RedPackGunControlAction());
                    actions.add(new RedPackMineClearanceAction());
                    actions.add(new RedPackNNAction());
                    tv_game_start_jl.setVisibility(View.VISIBLE);
                    break;
            }
            if (!topActionHidden) {
                actions.add(new ChatTopScreenAction());
            }
            // Without a cached member, the record action is added in the async callback, which
            // then passes the updated list to showChatView again if the same tab is still selected.
            if (selfMember == null) {
                // The list is shown at the end of this method without the record action. The
                // callback adds TeamRecordAction later and shows the list again only if the user
                // is still on tabAtCall. This keeps a late response from replacing another tab's
                // actions.
                final int tabAtCall = selectedTab;
                NimUIKit.getTeamProvider().fetchTeamMember(account, AccountManager.getAccount(),
                        new RequestCallback<TeamMember>() {
                            @Override
                            public void onSuccess(TeamMember param) {
                                selfMember = param;
                                if (selfMember.getType() == TeamMemberType.Owner || selfMember.getType() == TeamMemberType.Manager) {
                                } else {
                                    actions.add(new TeamRecordAction());
                                    if (selectedTab == tabAtCall) {
                                        messageFragment.showChatView(false, actions);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code) {

                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
            } else {
                // Owners and managers do not get TeamRecordAction, and every other member type
                // does.
                if (selfMember.getType() == TeamMemberType.Owner || selfMember.getType() == TeamMemberType.Manager) {
                } else {
                    actions.add(new TeamRecordAction());
                }
            }
        } else {
            actions.add(new RedPackSolitaireAction());
            actions.add(new RedPackMineClearanceAction());
            actions.add(new RedPackNNAction());
            actions.add(new RedPackGunControlAction());
            actions.add(new TeamRecordAction());
            actions.add(new ChatTopScreenAction());
        }

        messageFragment.showChatView(false, actions);
    }

    /**
     * Shows a board message in the screen banner. Messages are dropped while the banner is
     * disabled, when the tid is missing or empty, or when the tid is another team's. A null
     * message hides the banner.
     */
    void showBoardMsg(TeamBoardMsg boardMsg) {
        if (!screenEnabled) {
            return;
        }
        if (boardMsg != null) {
            if (boardMsg.getTid() == null || "".equals(boardMsg.getTid())) {
                return;
            }
                if (account.equals(boardMsg.getTid())) {
                    rl_screen.setVisibility(View.VISIBLE);
                    tv_screen_content.setText(boardMsg.getSendRecord());
                    tv_time.setText(boardMsg.getSendTime());
                    tv_name.setText(boardMsg.getSendUserName());
                    if (boardMsg.getSendUrl() != null && !boardMsg.getSendUrl().equals("")) {
                        anchorUrl = boardMsg.getSendUrl();
                        tv_url.setVisibility(View.VISIBLE);
                    } else {
                        tv_url.setVisibility(View.GONE);
                    }
                }

        } else {
            rl_screen.setVisibility(View.GONE);
        }

    }

    /**
     * Stores whether a game can be started for the team. It runs once from initData.
     */
    private void loadGameConfig(String account) {
        RetrofitClient.getService().getGameConfig(account)
                .retryWhen(new RetryWithDelay(5, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoErrObserver<GameInfoEntity>() {
                    @Override
                    protected void onSuccess(GameInfoEntity entity, String msg) {
                        if (entity.getValidGame()==1) {
                            canStartGame = true;
                        } else canStartGame = false;
                    }
                });

    }

    /**
     * Sends the start request. The same validGame == 1 check on the response decides canStartGame.
     */
    private void loadGameStart(String account) {
        RetrofitClient.getService().startGame(account)
                .retryWhen(new RetryWithDelay(2, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoErrObserver<GameInfoEntity>() {
                    @Override
                    protected void onSuccess(GameInfoEntity entity, String msg) {
                         if (entity.getValidGame()==1) {
                            canStartGame = true;
                        } else canStartGame = false;
                    }
                });

    }

    /**
     * Fetches the latest board message for the current account and passes it to showBoardMsg. It
     * runs from initData and from onNewBundle.
     */
    private void loadTeamBoard() {
        RetrofitClient.getService().getTeamBoardMsg(account)
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(10, 2000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoErrObserver<TeamBoardMsg>() {
                    @Override
                    protected void onSuccess(TeamBoardMsg msg, String tMsg) {
                        showBoardMsg(msg);
                    }
                });
    }

    /**
     * Uses the cached team when there is one. Otherwise it fetches the team, and any failed or
     * empty fetch leaves the screen through onTeamInfoFailed. The local team shadows the field,
     * and applyTeam is what stores it.
     */
    private void loadTeam() {
        Team team = NimUIKit.getTeamProvider().getTeamById(account);
        if (team != null) {
            applyTeam(team);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(account, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        applyTeam(result);
                    } else {
                        onTeamInfoFailed();
                    }
                }
            });
        }
    }

    /** The team is known and the user is still in it. */
    private boolean isTeamValid() {
        return team != null && team.isMyTeam();
    }

    /**
     * Shows the team announcement once per update. The announcement is a JSON string parsed into
     * AnnouncementInfo. Its update time, or its creation time when no update time is set, is
     * compared as a string with the time stored under KEY_ANNOUNCEMENT_TIME in the user's member
     * extension. An empty stored time always shows the dialog.
     */
    private void checkAnnouncement() {
        if (!isTeamValid()) {
            return;
        }
        String announcement = team.getAnnouncement();
        if (TextUtils.isEmpty(announcement)) {
            return;
        }
        try {
            Gson gson = new Gson();
            AnnouncementInfo info = gson.fromJson(announcement, AnnouncementInfo.class);
            if (info == null)
                return;
            String updateTime = "";
            TeamMember tag = NimUIKit.getTeamProvider().getTeamMember(account, AccountManager.getAccount());
            if (tag == null)
                return;
            Map<String, Object> extension = tag.getExtension();
            if (extension != null &&
                    extension.containsKey("KEY_ANNOUNCEMENT_TIME")) {
                updateTime = (String) extension.get("KEY_ANNOUNCEMENT_TIME");
            }
            String updateInfoTime = TextUtils.isEmpty(info.getUpdateTime()) ? info.getCreateTime() : info.getUpdateTime();
            // compareTo orders the two strings lexically, so this matches time order only when
            // both use the same fixed-width format.
            if (TextUtils.isEmpty(updateTime) || updateTime.compareTo(updateInfoTime) < 0) {
                AnnouncementDialog dialog = new AnnouncementDialog(context);
                dialog.bind(info);
                dialog.setAnnouncementListener(new AnnouncementDialog.AnnouncementClickListener() {
                    @Override
                    public void onAnnouncementClick(AnnouncementInfo announcement) {
                        updateAnnouncementTime();
                    }
                });
                if (!dialog.isDialogShowing()) {
                    dialog.showDialog();
                }
                // Stored right after showing and again on click, so the dialog appears once per
                // new announcement even if it is dismissed without a click.
                updateAnnouncementTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until selfMember is known. It then sets the chat background from the member's
     * bgImg extension or the default drawable, applies KEY_TEAM_TIME if present, and recomputes
     * the mute state.
     */
    final void refreshBackground() {
        if (selfMember == null) {
            return;
        }
        Map<String, Object> extension = selfMember.getExtension();
        if (extension != null && extension.get("bgImg") != null && !"".equals(extension.get("bgImg"))) {
            // The default background is stored as "", which falls to bg_chat below.
            String imgUrl = String.valueOf(extension.get("bgImg"));
            messageFragment.setBgUrl(imgUrl);
        } else {
            messageFragment.setBgUrl(null, R.mipmap.bg_chat);
        }
        if (extension != null && extension.containsKey("KEY_TEAM_TIME")) {
            applyTeamTime(selfMember);
        }
        refreshMuteState();
    }

    /**
     * One flag registers or unregisters all four observers together, so calls with true and false
     * must come in pairs. initChatViews passes true and onDestroyView passes false.
     */
    private void registerTeamUpdateObserver(boolean register) {
        if (register) {
            ContactListenerHub.getInstance().register(this);
        } else {
            ContactListenerHub.getInstance().unregister(this);
        }
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);

    }

    /**
     * Uses the same broadcastObserver instance for both calls so that unregistering matches the
     * registration.
     */
    private void registerBroadcastObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, register);
    }

    /**
     * Picks the mute UI from the team's all-mute flag and the user's role. Without a team it
     * changes nothing. With all-mute, Owner and Manager are exempt and go to hideMuteUI, which can
     * still show a personal mute. Everyone else gets showMuteUI. A failed member fetch also shows
     * the mute UI.
     */
    private void refreshMuteState() {
        if (team == null) {
            return;
        }
        if (team.isAllMute()) {
            if (selfMember == null) {
                NimUIKit.getTeamProvider().fetchTeamMember(account, AccountManager.getAccount(), new RequestCallback<TeamMember>() {
                    @Override
                    public void onSuccess(TeamMember param) {
                        // An exempt member is stored into selfMember here too, so hideMuteUI can
                        // apply the individual mute state.
                        if (param != null && (param.getType() == TeamMemberType.Owner
                                || param.getType() == TeamMemberType.Manager)) {
                            selfMember = param;
                            exemptFromMute = true;
                            hideMuteUI();
                        } else {
                            if (param != null) {
                                selfMember = param;
                            }
                            showMuteUI();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        showMuteUI();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        showMuteUI();
                    }
                });
            } else {
                if (selfMember.getType() == TeamMemberType.Owner
                        || selfMember.getType() == TeamMemberType.Manager) {
                    exemptFromMute = true;
                    hideMuteUI();
                } else {
                    showMuteUI();
                }
            }
        } else {
            // With all-mute off, hideMuteUI decides between the personal-mute UI and no mute. It
            // does nothing while selfMember is null.
            hideMuteUI();
        }
    }

    /**
     * Writes the current formatted time under KEY_ANNOUNCEMENT_TIME into the user's member
     * extension on the server, creating a map when there is none. The result callbacks do nothing.
     */
    private void updateAnnouncementTime() {
        TeamMember tag = NimUIKit.getTeamProvider().getTeamMember(account, AccountManager.getAccount());
        if (tag == null)
            return;
        Map<String, Object> extension = tag.getExtension();
        if (extension == null) {
            extension = new ArrayMap<>();
        }
        extension.put("KEY_ANNOUNCEMENT_TIME", DateUtil.formatDateTime(System.currentTimeMillis()));
        NIMClient.getService(TeamService.class).updateMyMemberExtension(account, extension).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }
    /**
     * Reads the side panel flags from the member extension. The values must be Booleans, since the
     * cast throws for any other type and for null. It ends by recomputing the mute state.
     */
    private void applyMemberExtension(TeamMember member) {
        if (member == null) {
            return;
        }
        Map<String, Object> extension = member.getExtension();
        if (extension != null && extension.containsKey("KEY_TEAM_CUSTOMER")) {
            hasTeamCustomer = (boolean) extension.get("KEY_TEAM_CUSTOMER");
        }
        if (extension != null && extension.containsKey("KEY_TEAM_URL")) {
            hasTeamUrl = (boolean) extension.get("KEY_TEAM_URL");
        }

        refreshMuteState();
    }

    /**
     * KEY_TEAM_TIME must hold something whose string form parses as a long. Otherwise
     * Long.parseLong throws NumberFormatException.
     */
    private void applyTeamTime(TeamMember member) {
        if (member == null) {
            return;
        }
        Map<String, Object> extension = member.getExtension();
        if (extension != null && extension.containsKey("KEY_TEAM_TIME")) {
            messageFragment.setTime(Long.parseLong(String.valueOf(extension.get("KEY_TEAM_TIME"))));
        }
    }

    /**
     * Stores the team and recomputes every view that depends on it. The four flags come from the
     * team's JSON extension. An empty extension or a null parse keeps the previous flags, and a
     * parse error turns all four off. gameEnabled is left alone.
     */
    private void applyTeam(Team team) {
        if (team == null) {
            return;
        }
        this.team = team;
        teamMessageFragment.setTeam(this.team);
        tabIndex = 0;
        try {
            Gson gson = new Gson();
            String extension = this.team.getExtension();
            if (!TextUtils.isEmpty(extension)) {
                TeamExsionInfo info = gson.fromJson(extension, TeamExsionInfo.class);
                if (info != null) {
                    if (info.getKEY_TEAM_CUSTOMER() != 0) {
                        hasTeamCustomer = true;
                    } else {
                        hasTeamCustomer = false;
                    }
                    if (info.getKEY_TEAM_URL() != 0) {
                        hasTeamUrl = true;
                    } else {
                        hasTeamUrl = false;
                    }
                    if (info.getKEY_TEAM_SCREEN() != 0) {
                        screenEnabled = true;
                    } else {
                        screenEnabled = false;
                    }
                    if (info.getKEY_TEAM_TAB() != 0) {
                        tabEnabled = true;
                    } else {
                        tabEnabled = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasTeamCustomer = false;
            hasTeamUrl = false;
            screenEnabled = false;
            tabEnabled = false;
        }
        // The side panel button stays visible while any one of customer, url or game is on.
        if (screenEnabled) {
            rl_screen.setVisibility(View.VISIBLE);
        }else rl_screen.setVisibility(View.GONE);
        if (!hasTeamCustomer && !hasTeamUrl && !gameEnabled) {
            iv_open_team_customer.setVisibility(View.GONE);
        } else {
            iv_open_team_customer.setVisibility(View.VISIBLE);
        }
        // Both branches reset to the chat tab and rerun initChatData, so reapplying the team
        // always returns the screen to tab 0.
        if (tabEnabled) {
            rv_tab.setVisibility(View.VISIBLE);
            selectedTab = 0;
            if (tabAdapter != null) {
                tabAdapter.setSelectPosition(0);
                tabAdapter.notifyDataSetChanged();
            }
            initChatData();
        } else {
            rv_tab.setVisibility(View.GONE);
            selectedTab = 0;
            initChatData();
        }

        if (!hasTeamCustomer) {
            tv_customer_content.setVisibility(View.GONE);
        } else {
            tv_customer_content.setVisibility(View.VISIBLE);
        }
        if (!hasTeamUrl) {
            tv_url_content.setVisibility(View.GONE);
        } else {
            tv_url_content.setVisibility(View.VISIBLE);
        }

        // reset title
        mTvTitle.setText(this.team == null ? account : this.team.getName() + "(" + this.team.getMemberCount() + ")");
        NimUIKit.getTeamProvider().fetchTeamMemberList(account, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (result != null) {
                    teamMembers = result;
                }
            }
        });
        // A team the user has left shows the invalid-team tip.
        mInvalidTeamTip.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
        // The @ trigger in the input opens AitContactSelectorFragment for this team. Its result
        // returns through onFragmentResult.
        if (messageFragment instanceof TeamMessageFragment) {
            ((TeamMessageFragment) messageFragment).setStartAit(new TeamMessageFragment.TeamStartAit() {
                @Override
                public void ait() {
                    AitContactSelectorFragment.start(TeamChatFragment.this, account, false);
                }
            });
        }
        // Runs after this.team is set, because both calls read the field.
        refreshMuteState();
        checkAnnouncement();
        if (team.isMyTeam()) {
            mIvMore.setVisibility(View.VISIBLE);
        }else{
            mIvMore.setVisibility(View.GONE);
            tv_game_start_jl.setVisibility(View.GONE);
        }
    }

    /**
     * Always delegates to the message fragment without checking selfMember.
     */
    final void showMuteUI() {

            messageFragment.showMuteUI();

    }

    /**
     * Needs both selfMember and messageFragment. A member with a personal mute still sees the
     * self-mute UI when the team-wide mute does not apply.
     */
    final void hideMuteUI() {
        if (selfMember == null) {
            return;
        }
        if (messageFragment == null) {
            return;
        }
        if (selfMember.isMute()) {
            messageFragment.showSelfMuteUI();
        } else {
            messageFragment.hideMuteUI();
        }
    }

    /**
     * Handles every clickable view in the layout, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_close_team, R.id.iv_open_team_customer, R.id.tv_url, R.id.tv_game_start_jl, R.id.rl_team_customer_out, R.id.iv_notice_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_notice_close:
                if(canCloseNotice)
                setNotice("");
                else showToast("你没有权限关闭");
                break;
            case R.id.iv_back:
                // The message fragment handles back first, for example to close its input panel.
                // The screen pops only when it does not consume the event.
                if (!messageFragment.onBackPressed()) {
                    pop();
                }
                break;
            case R.id.iv_more:
                // Re-reads the team from the provider instead of the field, so leaving the team is
                // noticed at tap time.
                Team team = NimUIKit.getTeamProvider().getTeamById(account);
                if (team != null && team.isMyTeam()) {
                    start(TeamProfileDetailFragment.newInstance(account));
                }else {
                    showToast("您已退出该群");
                }
                break;
            case R.id.rl_team_customer_out:
                if (!customerFolded) {
                    customerFolded = true;
                    iv_open_team_customer.setVisibility(View.VISIBLE);
                    rl_team_customer.setVisibility(View.GONE);
                    rl_team_customer_out.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_close_team:
                if (!customerFolded) {
                    customerFolded = true;
                    iv_open_team_customer.setVisibility(View.VISIBLE);
                    rl_team_customer.setVisibility(View.GONE);
                    rl_team_customer_out.setVisibility(View.GONE);
                }
                break;
            // Each time the panel opens, it reloads the customer list, url list and game list for
            // whichever flags are on, and hides the lists whose flags are off.
            case R.id.iv_open_team_customer:
                if (customerFolded) {
                    if (hasTeamCustomer) {
                        rv_customer_team.setVisibility(View.VISIBLE);
                        loadTeamCustomers(account);
                    } else {
                        rv_customer_team.setVisibility(View.GONE);
                    }
                    if (hasTeamUrl) {
                        rv_url_team.setVisibility(View.VISIBLE);
                        loadUrlList(account);
                    } else {
                        rv_url_team.setVisibility(View.GONE);
                    }
                    if (gameEnabled) {
                        rv_game_list.setVisibility(View.VISIBLE);
                        subscribeRefreshMessage();
                    } else {
                        rv_game_list.setVisibility(View.GONE);
                    }
                    customerFolded = false;
                    iv_open_team_customer.setVisibility(View.GONE);
                    rl_team_customer.setVisibility(View.VISIBLE);
                    rl_team_customer_out.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_url:
                if (anchorUrl != null)
                    WebViewActvity.start(getActivity(), "测试", anchorUrl);
                else return;
                break;
            case R.id.tv_game_start_jl:
                // ClickGuard drops rapid repeated taps before any request is made.
                if(ClickGuard.getInstance().isFastClick()){
                    break;
                }
                if(canStartGame)
                loadGameStart(account);
                else showToast("游戏开放时间为"+gameStartTime+"-"+gameEndTime);
                break;
        }

    }

    /**
     * Applies the screen flag from team status. 1 shows the banner and any other value hides it. A
     * different team id hides it, and a null id leaves it unchanged.
     */
    final void updateScreenVisibility(int screen, String withTid) {
        if (withTid == null) {
            return;
        }
        if (withTid.equals(this.account)) {
            if (screen == 1) {
                rl_screen.setVisibility(View.VISIBLE);
            } else {
                rl_screen.setVisibility(View.GONE);
            }
        } else {
            rl_screen.setVisibility(View.GONE);
        }
    }
    /**
     * Only 1 and 0 change gameEnabled, but the side panel button is recomputed for any value.
     * Example: game = 2 with hasTeamUrl true keeps the previous gameEnabled and shows the button.
     */
    final void updateGameVisibility(int game, String withTid) {
        if (withTid == null) {
            return;
        }
        if (this.account.equals(withTid)) {
            if (game== 1) {
                gameEnabled = true;
                tv_game.setVisibility(View.VISIBLE);
            } else if(game==0){
                gameEnabled = false;
                tv_game.setVisibility(View.GONE);
            }
            if (!hasTeamCustomer && !hasTeamUrl && !gameEnabled) {
                iv_open_team_customer.setVisibility(View.GONE);
            } else{
                iv_open_team_customer.setVisibility(View.VISIBLE);
            }
            }
        }

    /**
     * Runs only when pendingChatFragments has entries. It removes the old tab fragments that are
     * attached, replaces the list contents with the pending ones and empties the pending list.
     * Example: two old and three pending fragments leave chatFragments with the three new ones,
     * none of them added yet.
     */
    private void detachPendingFragments(FragmentTransaction t) {
        if (pendingChatFragments != null && pendingChatFragments.size() > 0) {
            if (chatFragments != null && chatFragments.size() > 0) {
                for (int i = 0; i <= chatFragments.size() - 1; i++) {

                    TabChatFragment fragment = chatFragments.get(i);
                    if (fragment.isAdded()) {
                        t.remove(fragment);
                    }
                }
                chatFragments.clear();
            }
            for (int i = 0; i <= pendingChatFragments.size() - 1; i++) {
                chatFragments.add(pendingChatFragments.get(i));
            }
            pendingChatFragments.clear();
        }
    }

    /**
     * Rebuilds the tab list from team status for the current team only. It creates one
     * TabChatFragment per non-chat tab with that tab's URL, so three tabs give two fragments.
     * initChatData then runs at tab 0 and moves them into chatFragments.
     */
    private void updateTabs(String withTid, List<TeamTabInfoEntity> ts) {
        if (account.equals(withTid)) {
            if (tabs != null) tabs.clear();
            TeamTabInfoEntity chatTeam = new TeamTabInfoEntity();
            chatTeam.setId(0);
            chatTeam.setTabName("聊天");
            if (tabs != null) {
                tabs.add(0, chatTeam);
                tabs.addAll(ts);
            }
            selectedTab = 0;

            if (tabAdapter != null) {
                tabAdapter.setSelectPosition(0);
            } else {
                tabAdapter = new TeamTabRVAdapter(tabs);
                tabAdapter.setSelectPosition(0);
                rv_tab.setAdapter(tabAdapter);
            }
            tabAdapter.notifyDataSetChanged();
            // New fragments wait in pendingChatFragments. initChatData below, at tab 0, moves them
            // into chatFragments.
            if (pendingChatFragments != null) {
                pendingChatFragments.clear();
            } else {
                pendingChatFragments = new ArrayList<>();
            }
            // Starts at 1 because index 0 is the synthetic chat tab, which uses the message
            // fragment.
            for (int i = 1; i <= tabs.size() - 1; i++) {
                TabChatFragment tabChatFragment = createContentFragment();
                tabChatFragment.setUrl(tabs.get(i).getTabUrl());
                pendingChatFragments.add(tabChatFragment);
            }
            initChatData();



        }

    }

    /**
     * This screen has no presenter, so null is returned.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /***********************************
     * 观察者
     ***********************************/
    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            for (TeamMember member : members) {
                if (member.getTid().equals(account)) {
                    if (member.getAccount().equals(AccountManager.getAccount())) {
                        selfMember = member;
                        refreshBackground();
                    }
                    teamMembers.add(member);
                }
            }
        }

        // Once the user's own account is among the removed members, it warns and recomputes the
        // mute state, then stops. Removals of other members are ignored.
        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
            if (selfMember == null)
                return;
            for (TeamMember m : members) {
                if (m.getAccount().equals(selfMember.getAccount())) {
                    showToast("您被移除出群或群组被解散！无法进行操作");
                    refreshMuteState();
                    return;
                }
            }
        }
    };
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // TeamHelper decides whether the update concerns this team. Only then is the updated
            // team read, the message fragment rebound and the mute state shown again.
            if (TeamHelper.onUpdateTeams(teams, team)) {
                team = NimUIKit.getTeamProvider().getTeamById(account);
                teamMessageFragment.setTeam(team);
                refreshMuteState();
            }
        }

        // Leaves the screen when TeamHelper reports that the removed team is this one.
        @Override
        public void onRemoveTeam(Team t) {
            if (TeamHelper.onRemoveTeam(t, team)) {
                pop();
            }
        }
    };
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        // The parameter named account hides the team id field in this method, so account here is
        // the list of changed friend accounts.
        @Override
        public void onAddedOrUpdatedFriends(List<String> account) {
            for (String s : account) {
                if (NimUIKit.getContactProvider().isMyFriend(s)) {
                    showToast("您已添加“" + s + "”为好友");
                }
            }
        }

        @Override
        public void onDeletedFriends(List<String> account) {

        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
        }

        // Here account is the team id field. After a non-empty member-list fetch, it reloads the
        // user's member from the cache and recomputes the mute state.
        @Override
        public void onTeamMemberUpdate() {
            if (account != null)
                NimUIKit.getTeamProvider().fetchTeamMemberList(account, new SimpleCallback<List<TeamMember>>() {
                    @Override
                    public void onResult(boolean success, List<TeamMember> result, int code) {
                        if (success && result != null && result.size() > 0) {
                            TeamMember tag = NimUIKit.getTeamProvider().getTeamMember(account, AccountManager.getAccount());
                            if (tag != null) {
                                selfMember = tag;
                                refreshMuteState();
                            }
                        }
                    }
                });
        }
    };
    // one instance, so that unregistering removes the same observer that was registered
    private final TeamBroadcastObserver broadcastObserver = new TeamBroadcastObserver(this);
}
