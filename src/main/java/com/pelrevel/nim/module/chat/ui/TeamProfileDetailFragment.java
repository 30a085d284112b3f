/*
 * Shows and edits one team's profile: the team ID comes from the fragment arguments, the team is
 * read from the local cache or fetched, and the member list is fetched and merged into a sorted
 * member grid. Team, member and user-info observers are registered when the view starts and
 * unregistered in onDestroyView. Edits open child pages whose results come back through
 * onFragmentResult (or onActivityResult for photos), and SDK callbacks call back into
 * package-private methods such as loadTeamInfo, mergeMembers and removeMemberLocally. The role
 * flags isOwner and isManager, together with the member lists, decide which tiles, labels and
 * actions appear, so the lists must exist (initAdapter) before any load result arrives.
 */
package com.pelrevel.nim.module.chat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.team.viewholder.TeamMemberHolder;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.photoselector.PhotoSelector;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.FileUtil2;
import com.pelrevel.library.widget.NoScrollGridView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.dialog.BottomPictureDialog;
import com.pelrevel.nim.dialog.SeriousWarnDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.TeamMemberGridAdapter;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;
import com.pelrevel.nim.module.contact.ui.EditProfileFragment;
import com.pelrevel.nim.module.mine.ui.ComplaintsFragment;
import com.pelrevel.nim.module.mine.ui.MyQrCodeFragment;
import com.pelrevel.nim.mvp.chat.holder.TeamMemberRowHolder;
import com.pelrevel.nim.mvp.chat.presenter.TeamProfilePresenter;
import com.pelrevel.nim.mvp.chat.view.TeamProfileView;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 群资料
 */
public class TeamProfileDetailFragment extends BaseMvpFragment2<TeamProfilePresenter>
        implements TAdapterDelegate, TeamMemberAdapter.AddMemberCallback, TeamMemberHolder.TeamMemberHolderEventListener, TeamMemberAdapter.RemoveMemberCallback, TeamProfileView
{
    /**
     * Bundle key under which newInstance stores the team ID that initData reads back.
     */
    private static final String ARG_KEY_ACCOUNT = "KEY_ACCOUNT";
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_portrait)
    RoundedImageView mIvPortrait;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.grid)
    NoScrollGridView mGridView;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_announcement)
    TextView mTvAnnouncement;
    @BindView(R.id.switch_top)
    UISwitchButton mSwitchTop;
    @BindView(R.id.switch_mute)
    UISwitchButton mSwitchMute;
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;
    @BindView(R.id.tv_notification)
    TextView mTvNotification;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_info_update)
    TextView mTvInfoUpdate;
    @BindView(R.id.tv_invitee_authen)
    TextView mTvInviteeAuthen;
    @BindView(R.id.layout_manage)
    LinearLayout mLayoutManage;
    @BindView(R.id.btn_operation)
    Button mBtnOperation;
    @BindView(R.id.layout_all)
    ScrollView mLayoutAll;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_text_code)
    TextView tv_text_code;
    @BindView(R.id.tv_team_introduce)
    TextView tv_team_introduce;
    @BindView(R.id.tv_team_info_manage)
    TextView tv_team_info_manage;
    @BindView(R.id.team_manage_info)
    RelativeLayout mTeamManageInfo;
    @BindView(R.id.ll_team_code)
    LinearLayout ll_team_code;
    /**
     * Members sorted by TeamHelper.teamMemberComparator; memberAccounts holds their accounts in
     * the same order and drives the grid.
     */
    List<TeamMember> teamMembers;
    Team team;
    /**
     * Handle of the current avatar upload, replaced on each new upload.
     */
    AbortableFuture<String> uploadFuture;
    TeamMemberGridAdapter memberAdapter;
    String teamId;
    String ownerAccount;
    /**
     * Set from the team creator in loadTeamInfo and recomputed from member types in mergeMembers;
     * it gates dismissing the team, editing the name and avatar, and the delete tile.
     */
    private boolean isOwner = false;// 是否群主
    private boolean isManager = false;// 是否管理员
    /**
     * When true, addMembers2 sends invitations through the HTTP service instead of the SDK, and
     * refreshMemberGrid shows the add tile and one fewer member face.
     */
    boolean canInvite = false; // 普通成员是否可以邀请

    /**
     * Request codes: REQ_PHOTO returns through onActivityResult from the photo picker, and the
     * others return through onFragmentResult from child fragments.
     */
    private static final int REQ_NICK_NAME = 0x111;
    private static final int REQ_TEAM_NAME = 0x222;
    private static final int REQ_INTRODUCE = 0x333;
    private static final int REQ_ADD_MEMBER = 0x444;
    private static final int REQ_REMOVE_MEMBER = 0x555;
    private static final int REQ_PHOTO = 0x666;
    /**
     * The raw team nickname, kept as an empty string when none is set, so the nickname editor
     * receives the stored value rather than the fallback display name.
     */
    private String teamNick = "";
    private List<String> memberAccounts;
    private List<TeamMemberAdapter.TeamMemberItem> memberItems;
    private List<String> managerAccounts;
    /**
     * Batch removal counters: removeMembers resets them, and onRemoveMembersDone reports only once
     * removeDone equals removeTotal.
     */
    private int removeTotal = 0;
    int removeDone = 0;
    int removeFailed = 0;
    /**
     * Created lazily by registerUserInfoObserver, and the same instance is passed again when
     * unregistering.
     */
    private UserInfoObserver userInfoObserver;

    /**
     * ***************************************** 群成员相关
     * ***************************************************
     */

    TeamMemberDataChangedObserver memberChangedObserver = new MemberChangedObserver(this);
    /**
     * Both observers keep a reference to this fragment; registerObservers adds them in initData
     * and removes them in onDestroyView.
     */
    TeamDataChangedObserver teamChangedObserver = new TeamInfoChangedObserver(this);

    /**
     * A final one-element array, so the slot can be written after construction by objects that
     * hold this fragment.
     */
    final IMMessage[] messageHolder = new IMMessage[1];

    UISwitchButton.OnSwitchStateChangeListener switchStateListener = new TopSwitchListener(this);

    /**
     * Factory that places the team ID in the arguments, so it survives fragment re-creation and is
     * read in initData.
     */
    public static TeamProfileDetailFragment newInstance(String teamId)
    {
        TeamProfileDetailFragment fragment = new TeamProfileDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY_ACCOUNT, teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_team_profile_detail;
    }

    @Override
    protected void initData()
    {
        // With no arguments teamId stays null, and every later SDK call receives null.
        if (getArguments() != null)
        {
            teamId = getArguments().getString(ARG_KEY_ACCOUNT);
        }
        mTopBar.setTitle("群聊详情");
        mTopBar.getLeftView().setOnClickListener(new BackClickListener(this));
        // The adapter must be created first: it allocates the lists that loadTeam, fetchMemberList
        // and the observers write into.
        initAdapter();
        loadTeam();
        fetchMemberList();
        registerObservers(true);
        bindClickEvents();
    }

    @Override
    protected void initListeners()
    {
        // Adds over-scroll bounce to the whole page's ScrollView.
        OverScrollDecoratorHelper.setUpOverScroll(mLayoutAll);
        mSwitchTop.setOnSwitchStateChangeListener(switchStateListener);
        // The mute switch gets a before-change listener rather than a state listener, so that
        // listener can act before the switch flips.
        mSwitchMute.setOnSwitchBeforeListener(new MuteSwitchBeforeListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or an empty result intent is ignored.
        if (resultCode != Activity.RESULT_OK || data == null)
        {
            return;
        }

        switch (requestCode)
        {
            case REQ_PHOTO:
                // Resolves the cropped image URI to a file path; uploadTeamAvatar returns early
                // when the path is empty.
                Uri crop = PhotoSelector.getCropImageUri(data);
                String path = FileUtil2.getPath(mContext, crop);
                uploadTeamAvatar(path);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the contact picker for inviting people; the result arrives as REQ_ADD_MEMBER in
     * onFragmentResult.
     */
    @Override
    public void onAddMember()
    {
        ContactSelectFragment.ContactSelectOptions options = new ContactSelectFragment.ContactSelectOptions();
        options.title = "邀请成员";
        // Current members are passed as a filter on a copied list, so the picker hides or excludes
        // accounts already in the team.
        if (memberAccounts != null)
        {
            ArrayList<String> ids = new ArrayList<>();
            ids.addAll(memberAccounts);
            options.filter = new ContactIdFilter(ids);
        }
        startFragmentForResult(ContactSelectFragment.newInstance(options), REQ_ADD_MEMBER);
    }

    @Override
    public void onDestroyView()
    {
        // Observers are removed before the view is torn down, so callbacks stop touching views
        // that are being released.
        registerObservers(false);
        super.onDestroyView();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data)
    {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any non-OK result is dropped for every request code.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQ_NICK_NAME:
                    onUpdateNickName(data);
                    break;
                case REQ_TEAM_NAME:
                    onUpdateTeamName(data);
                    break;
                case REQ_INTRODUCE:
                    // No local refresh happens after editing the introduction.
                    break;
                case REQ_ADD_MEMBER:
                    onAddMembers(data);
                    break;
                case REQ_REMOVE_MEMBER:
                    onRemoveMembers(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onHeadImageViewClick(String account)
    {
        startFragment(TeamMemberInfoFragment.newInstance(account, teamId));
    }

    /**
     * The tapped account is not used; this opens the team-member picker, and the selection comes
     * back as REQ_REMOVE_MEMBER.
     */
    @Override
    public void onRemoveMember(String account)
    {
        ContactSelectFragment.ContactSelectOptions options = new ContactSelectFragment.ContactSelectOptions();
        options.title = "删除成员";
        options.teamId = teamId;
        options.selectType = ContactSelectFragment.ContactSelectType.TEAM_MEMBER;
        options.filter = new RemoveMemberFilter(this);
        startFragmentForResult(ContactSelectFragment.newInstance(options), REQ_REMOVE_MEMBER);
    }

    /**
     * 更新群名称
     */
    private void onUpdateTeamName(Bundle data)
    {
        // Both name labels, the header and the settings row, get the edited text; a missing value
        // becomes an empty name.
        String text = data.getString("KEY_TEXT", "");
        mTvName.setText(text);
        mTvTeamName.setText(text);
    }

    /**
     * One handler for every tappable row. Name and avatar editing check isOwnerOrManager; the name
     * shows a tip when the check fails, and the avatar silently does nothing.
     */
    @OnClick({R.id.ll_team_code, R.id.layout_bg, R.id.layout_complaints, R.id.layout_team_name, R.id.team_manage_info, R.id.layout_introduce, R.id.layout_nick_name, R.id.layout_qrcode, R.id.layout_record_local, R.id.layout_record_online, R.id.layout_record_clear, R.id.layout_notification, R.id.layout_authentication, R.id.layout_invitee_authen, R.id.layout_invite, R.id.layout_info_update, R.id.layout_announcement, R.id.layout_more, R.id.iv_portrait, R.id.btn_operation})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.layout_nick_name:
                // Opens the editor with the raw nickname and mode 3; the result returns as
                // REQ_NICK_NAME.
                startFragmentForResult(EditProfileFragment.newInstanceWithText(teamId,
                        teamNick, 3),
                        REQ_NICK_NAME);
                break;
            case R.id.layout_team_name:
                if (isOwnerOrManager())
                {
                    startFragmentForResult(EditProfileFragment.newInstanceWithText(teamId,
                            mTvTeamName.getText().toString(), 4), REQ_TEAM_NAME);
                }
                else
                {
                    showNoPermissionTip();
                }
                break;
            case R.id.layout_qrcode:
                // QR code, introduction and complaints need the loaded team, so taps before
                // loadTeamInfo has set it are ignored.
                if (this.team != null)
                    startFragment(MyQrCodeFragment.newInstance(this.team.getName(), this.team.getIcon(), this.team.getId(), 2));
                break;
            case R.id.layout_record_local:
                startFragment(SearchHistoryFragment.newInstance(teamId, SessionTypeEnum.Team));
                break;
            case R.id.layout_record_online:
                startFragment(RoamingHistoryFragment.newInstance(teamId, SessionTypeEnum.Team));
                break;
            case R.id.layout_record_clear:
                clearChatHistory();
                break;
            case R.id.layout_notification:
                showNotificationDialog();
                break;
            case R.id.layout_authentication:
                showAuthenticationDialog();
                break;
            case R.id.layout_invitee_authen:
                showInviteeAuthenDialog();
                break;
            case R.id.layout_introduce:
                if (this.team != null)
                    startFragmentForResult(EditIntroduceFragment.newInstance(teamId, this.team.getIntroduce(), isOwnerOrManager()), REQ_INTRODUCE);
                break;
            case R.id.layout_invite:
                showInviteDialog();
                break;
            case R.id.layout_info_update:
                showInfoUpdateDialog();
                break;
            case R.id.layout_announcement:
                // Non-short-circuit | gives the same result as || here, because both operands are
                // plain booleans.
                startFragment(AnnouncementListFragment.newInstance(teamId, isOwner | isManager));
                break;
            case R.id.layout_more:
                startFragment(TeamMemberListFragment.newInstance(teamId));
                break;
            case R.id.iv_portrait:
                if (isOwnerOrManager())
                {
                    BottomPictureDialog dialog = new BottomPictureDialog(mContext);
                    dialog.setSelectListeners(new TakePhotoListener(this), new ChoosePhotoListener(this));
                    dialog.showDialog();
                }
                break;
            case R.id.btn_operation:
                // The dialog text and the confirmed action depend on isOwner: dismiss for the
                // owner, quit for everyone else.
                showDismissOrQuitDialog();
                break;
            case R.id.team_manage_info:
                startFragment(TeamManageInfoFragment.newInstance(teamId));
                break;
            case R.id.ll_team_code:
                if (this.team != null)
                    startFragment(MyQrCodeFragment.newInstance(this.team.getName(), this.team.getIcon(), this.team.getId(), 2));
                break;
            case R.id.layout_bg:
                startFragment(ChatBgFragment.newInstance(teamId, SessionTypeEnum.Team.getValue()));
                break;
            case R.id.layout_complaints:
                if (this.team != null)
                    startFragment(ComplaintsFragment.newInstance(team.getName() + team.getId(), "4"));
                break;
            default:
                break;
        }
    }

    /**
     * Adapter delegate: a single row holder type, and rows report themselves as not enabled.
     */
    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position)
    {
        return TeamMemberRowHolder.class;
    }

    @Override
    public boolean enabled(int position)
    {
        return false;
    }

    @Override
    public int getViewTypeCount()
    {
        return 1;
    }

    /**
     * Re-reads the pin state each time the page becomes visible, because pinning can change on
     * other screens.
     */
    @Override
    public void onVisible()
    {
        super.onVisible();
        refreshTopSwitch();
    }

    private void registerUserInfoObserver(boolean register)
    {
        // Registering again reuses the existing observer instance, so the later unregister removes
        // the same object.
        if (register)
        {
            if (userInfoObserver == null)
            {
                userInfoObserver = new UserInfoChangeObserver(this);
            }
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
        }
        else
        {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    @Override
    protected TeamProfilePresenter createPresenter()
    {
        return new TeamProfilePresenter(this, this);
    }

    @Override
    public void onTipMessage(String msg)
    {
        showTip(msg);
    }

    /**
     * Runs after each removal result and reports only when the batch is complete; for example,
     * with 3 selected, one failure and all 3 answered, the partial-failure toast is shown.
     */
    final void onRemoveMembersDone()
    {
        if (removeTotal == removeDone)
        {
            hideLoading();
            if (removeFailed > 0)
            {
                showToast("部分成员移除失败,请稍后再试～");
            }
            else
            {
                showToast("移除成功");
            }
        }
    }

    /**
     * Mirrors a removal without refetching; a null or empty account changes nothing.
     */
    final void removeMemberLocally(String account)
    {
        if (TextUtils.isEmpty(account))
        {
            return;
        }
        memberAccounts.remove(account);
        // Each loop removes inside a for-each and then breaks at once, so the iterator is never
        // advanced after the list changes; only the first match is removed.
        for (TeamMember m : teamMembers)
        {
            if (m.getAccount().equals(account))
            {
                teamMembers.remove(m);
                break;
            }
        }

        // 刷新头像列表
        mTvNum.setText(String.format("共%d人", teamMembers.size()));
        for (TeamMemberAdapter.TeamMemberItem item : memberItems)
        {
            if (item.getAccount() != null && item.getAccount().equals(account))
            {
                memberItems.remove(item);
                break;
            }
        }
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * The member list comes back through FetchMembersCallback, which leads to onMembersLoaded or
     * mergeMembers.
     */
    void fetchMemberList()
    {
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId,
                new FetchMembersCallback(this));
    }

    private void dismissTeam2()
    {
        // A loading indicator is shown before the request; DismissTeamCallback and
        // QuitTeamCallback receive the results.
        showLoading();
        NIMClient.getService(TeamService.class).dismissTeam(teamId).setCallback(new DismissTeamCallback(this));
    }

    private void quitTeam2()
    {
        showLoading();
        NIMClient.getService(TeamService.class).quitTeam(teamId).setCallback(new QuitTeamCallback(this));
    }

    /**
     * Clears history by storing, in the user's own member extension, the time of the given message
     * under KEY_TEAM_TIME; messages up to that time can then be hidden. A null message means there
     * was nothing to anchor on, and a null member means the user is not found in the local team
     * cache.
     */
    void clearHistoryUpTo(IMMessage msg)
    {
        if (msg == null)
        {
            showToast("暂不支持清除");

            return;
        }
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(
                teamId, AccountManager.getAccount());
        if (member == null)
        {
            return;
        }
        Map<String, Object> extension = member.getExtension();
        // The existing extension map is kept and changed in place, so other keys in it are sent
        // back unchanged.
        if (extension == null) extension = new ArrayMap<>();
        extension.put("KEY_TEAM_TIME", msg.getTime());
        NIMClient.getService(TeamService.class).updateMyMemberExtension(
                teamId, extension).setCallback(new UpdateExtensionCallback(this));
    }

    /**
     * **************************** 权限集合 ****************************************
     */

    private String getMemberRole(String account)
    {
        // Returns "owner", "admin" or null for an ordinary member; ownerAccount must already be
        // set by loadTeamInfo or mergeMembers.
        String role = null;
        if (ownerAccount.equals(account))
        {
            role = "owner";
        }
        else if (managerAccounts.contains(account))
        {
            role = "admin";
        }

        return role;
    }

    boolean isOwnerOrManager()
    {
        return isOwner || isManager;
    }

    /**
     * **************************** 添加成员 ****************************************
     */

    private void onAddMembers(Bundle data)
    {
        // The picker returns accounts under RESULT_DATA; a null or empty selection sends nothing.
        ArrayList<String> selected = data.getStringArrayList("RESULT_DATA");
        if (selected == null || selected.isEmpty())
        {
            return;
        }
        addMembers2(selected);
    }

    /**
     * 添加群成员
     */
    private void addMembers2(ArrayList<String> selected)
    {
        // Two paths: when canInvite is set, invitations go through the HTTP API with lifecycle
        // binding; otherwise the SDK adds the members directly and shows loading.
        if (canInvite)
        {

            // Accounts are joined with a trailing comma, e.g. ["a","b"] becomes "a,b,".
            StringBuffer ids = new StringBuffer();
            for (String account : selected)
            {
                ids.append(account).append(",");
            }
            RetrofitClient.getService().inviteMembers(ids.toString(), teamId)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .retryWhen(new RetryWithDelay(2, 500))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindLifecycle())
                    .subscribe(new AddMembersSubscriber(this, mContext));
        }
        else
        {
            showLoading();
            // 多个成员
            NIMClient.getService(TeamService.class).addMembers(
                    teamId, selected).setCallback(new AddMembersCallback(this));
        }
    }

    /**
     * One SDK request per account, all started at once; the counters are reset first so that,
     * e.g., 3 selections make removeTotal 3 and completion is known when removeDone reaches 3.
     */
    private void removeMembers(ArrayList<String> selected)
    {
        removeTotal = selected.size();
        removeDone = 0;
        removeFailed = 0;
        showLoading();
        for (int i = 0; i < selected.size(); i++)
        {
            String account = selected.get(i);
            NIMClient.getService(TeamService.class).removeMember(teamId, account).setCallback(new RemoveMemberResultCallback(this));
        }
    }

    /**
     * 解散或退出群
     */
    @Override
    public void onDismissOrQuitConfirmed(EmptyData data)
    {
        // Confirmed from the dialog: the owner dismisses the team, and any other member quits.
        if (isOwner)
        {
            dismissTeam2();
        }
        else
        {
            quitTeam2();
        }
    }

    /**
     * ********************************** UI状态更新 **********************************
     */

    /**
     * 刷新群信息
     */
    void loadTeamInfo(Team t)
    {
        // A null team closes the page. isOwner is only ever set to true here, never cleared;
        // mergeMembers recomputes it later.
        team = t;
        if (team == null)
        {
            showToast("该群不存在");
            closePage();

            return;
        }

        ownerAccount = team.getCreator();
        if (ownerAccount.equals(NimUIKit.getAccount()))
        {
            isOwner = true;
        }

        // 群头像
        Glide.with(mActivity).load(team != null ? team.getIcon() : "").apply(new RequestOptions().placeholder(R.mipmap.ic_default_group).error(R.mipmap.ic_default_group)).into(mIvPortrait);
        mTvName.setText(team.getName());
        mTvTeamName.setText(team.getName());
        // Description line: the team ID followed by the creation time, formatted with the app's
        // date pattern.
        mTvDes.setText(team.getId() + "   于 " + DateUtil.format(team.getCreateTime(), DateUtil.getDatePattern()) + "创建");
        // The label follows the current role flags, so it may change after mergeMembers recomputes
        // them.
        if (isOwnerOrManager())
        {
            mTvIntroduce.setText("编辑群介绍");
        }
        else
        {
            mTvIntroduce.setText("查看群介绍");
        }
        // The count here is the server member count; refreshMemberGrid and removeMemberLocally
        // later overwrite it from the local lists.
        mTvNum.setText(String.format("共%d人", team.getMemberCount()));
        updateAnnouncementText(team.getAnnouncement());
        showVerifyType(team.getVerifyType());
        showNotifyType(team.getMessageNotifyType());
        showInviteMode(team.getTeamInviteMode());
        showUpdateMode(team.getTeamUpdateMode());
        showBeInviteMode(team.getTeamBeInviteMode());


        // The mute switch mirrors the team-wide mute state.
        mSwitchMute.setOn(team.isAllMute());
    }

    private void updateAnnouncementText(String announcement)
    {
        if (isOwner | isManager)
        {
            mTvAnnouncement.setText("查看群公告");
        }
        else
        {
            mTvAnnouncement.setText("查看群公告");
        }
    }

    /**
     * Uses the cached team synchronously when present; otherwise FetchTeamCallback delivers the
     * result asynchronously.
     */
    private void loadTeam()
    {
        Team t = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (t != null)
        {
            loadTeamInfo(t);
        }
        else
        {
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new FetchTeamCallback(this));
        }
    }

    final void showTeamNotExist()
    {
        showToast("该群不存在");
        closePage();
    }

    public void showTip(String tip)
    {
        TipDialog dialog = new TipDialog(mActivity);
        dialog.setTip(tip);
        dialog.showDialog();
    }

    /**
     * An empty list leaves the current grid untouched; otherwise the nickname is updated and the
     * grid fully rebuilt (update = true).
     */
    final void onMembersLoaded(List<TeamMember> members)
    {
        if (members != null && members.isEmpty())
        {
            return;
        }
        updateMyNickName(members);
        mergeMembers(members, true);
    }

    private void uploadTeamAvatar(String path)
    {
        if (TextUtils.isEmpty(path))
        {
            return;
        }
        File file = new File(path);

        showLoading();

        // Uploads the file as image/jpeg through the SDK storage service; AvatarUploadCallback
        // receives the outcome.
        uploadFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
        uploadFuture.setCallback(new AvatarUploadCallback(this));
    }

    /**
     * Requests permission at runtime; the subscriber decides, from the grant result, whether to
     * open the picker.
     */
    final void requestCameraPermission()
    {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionSubscriber(this));
    }

    final void requestCameraAndStoragePermission()
    {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new CameraStorageSubscriber(this));
    }

    final void openCameraForAvatar()
    {
        // Goes straight to the camera (setStartCamera), single selection with crop mode 3; the
        // cropped result returns as REQ_PHOTO.
        PhotoSelector.builder()
                .setShowCamera(false)
                .setStartCamera(true)
                .setSingle(true)
                .setGridColumnCount(3)
                .setMaterialDesign(false)
                .setCrop(true)
                .setCropMode(3)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(this, REQ_PHOTO);
    }

    final void openPhotoSelectorForCrop()
    {
        // The same settings as the camera path but starting from the gallery grid, with the same
        // request code, so onActivityResult handles both alike.
        PhotoSelector.builder()
                .setShowCamera(false)
                .setSingle(true)
                .setGridColumnCount(3)
                .setMaterialDesign(false)
                .setCrop(true)
                .setCropMode(3)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(this, REQ_PHOTO);
    }

    private void bindClickEvents()
    {
        // Fetches the team settings from the HTTP service, throttled and bound to the fragment
        // lifecycle; AvatarUploadSubscriber handles the response.
        RetrofitClient.getService().getTeamSetting()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new AvatarUploadSubscriber(this));
    }

    /**
     * 注册/注销群资料、群成员监听
     */
    private void registerObservers(boolean register)
    {
        // The same flag registers or unregisters all three observers, keeping them in step.
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(memberChangedObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamChangedObserver, register);
        registerUserInfoObserver(register);
    }

    /**
     * Finds the current user's entry and shows the team nickname, falling back to the user's
     * profile name and then to an empty string.
     */
    private void updateMyNickName(List<TeamMember> members)
    {
        for (TeamMember member : members)
        {
            if (member != null && member.getAccount().equals(NimUIKit.getAccount()))
            {
                UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(member.getAccount());
                teamNick = member.getTeamNick() != null ? member.getTeamNick() : "";
                mTvNickName.setText(TextUtils.isEmpty(member.getTeamNick()) ? (user != null ? user.getName() : "") : member.getTeamNick());
                break;
            }
        }
    }

    private void clearChatHistory()
    {
        // Queries up to 20 messages older than an empty anchor message; QueryHistoryCallback
        // receives the result.
        IMMessage msg = MessageBuilder.createEmptyMessage(teamId, SessionTypeEnum.Team, 0L);
        NIMClient.getService(MsgService.class).queryMessageListEx(msg, QueryDirectionEnum.QUERY_OLD, 20, false)
                .setCallback(new QueryHistoryCallback(this));

        // The dialog is shown without waiting for the query, so the confirm listener depends on
        // the query result having arrived.
        SeriousWarnDialog dialog = new SeriousWarnDialog(mContext);
        dialog.setNoTitleData("确定清空聊天记录？", "取消", "清空");
        dialog.setListener(new ClearHistoryConfirmListener(this));
        dialog.showDialog();
    }

    private void showDismissOrQuitDialog()
    {
        String action = isOwner ? "解散该群" : "退出该群";
        SeriousWarnDialog dialog = new SeriousWarnDialog(mContext);
        dialog.setNoTitleData("确定" + action + "吗？", "取消", "确定");
        dialog.setListener(new DismissOrQuitConfirmListener(this));
        dialog.showDialog();
    }

    private void showNoPermissionTip()
    {
        TipDialog dialog = new TipDialog(mContext);
        dialog.setTip("只有群主或群管理员才能进行此操作");
        dialog.showDialog();
    }

    /**
     * Shows the management entry only to the owner or a manager, always shows the QR code row, and
     * fills the introduction when the team is loaded.
     */
    private void refreshTeamInfoViews()
    {
        if (isOwner | isManager)
        {
            mTeamManageInfo.setVisibility(View.VISIBLE);
            if (isOwner)
                tv_team_info_manage.setText("群资料和群管理设置");
            else
                tv_team_info_manage.setText("群资料和群管理设置");
        }
        ll_team_code.setVisibility(View.VISIBLE);
        tv_text_code.setText("查看群二维码");
        if (team != null)
            tv_team_introduce.setText(team.getIntroduce() != null ? "" + team.getIntroduce() : "");

    }

    private void refreshManageViews()
    {
        // 管理按钮
        if (isOwner || isManager)
        {
            mLayoutManage.setVisibility(View.GONE);
        }
        else
        {
            mLayoutManage.setVisibility(View.GONE);
        }

        // Sets the bottom button label to match what showDismissOrQuitDialog will do.
        if (isOwner)
        {
            mBtnOperation.setText("解散该群");
        }
        else
        {
            mBtnOperation.setText("退出该群");
        }
    }
    final void doNothing()
    {

    }


    /**
     * Rebuilds the grid items from memberAccounts and relies on team being loaded. Owners and
     * managers see at most 8 faces to leave room for the add and delete tiles; users who may
     * invite see 9 faces plus add; others see 10.
     */
    final void refreshMemberGrid()
    {
        if (teamMembers.size() > 0)
        {
            mGridView.setVisibility(View.VISIBLE);
            memberItems.clear();
            // Example: an owner in a 15-member team gets 8 faces, then add and delete, for 10
            // tiles.
            int max = (isOwner || isManager) ? 8 : (team.getTeamInviteMode() == TeamInviteModeEnum.All || canInvite ? 9 : 10);
            int count = 0;
            for (String account : memberAccounts)
            {
                // count increases for every account, not only the shown ones, so after the loop it
                // equals the member total; the example above shows 共15人.
                if (count++ < max)
                {
                    String role = getMemberRole(account);
                    memberItems.add(new TeamMemberAdapter.TeamMemberItem(
                            TeamMemberAdapter.TeamMemberItemTag.NORMAL, teamId, account, role));
                }
            }

            // add 加号
            if ((team.getTeamInviteMode() == TeamInviteModeEnum.All || isOwner || isManager || canInvite))
            {
                memberItems.add(new TeamMemberAdapter.TeamMemberItem(TeamMemberAdapter.TeamMemberItemTag.ADD, null, null, null));
            }
            // add 减号
            if (isOwner || isManager)
            {
                memberItems.add(new TeamMemberAdapter.TeamMemberItem(TeamMemberAdapter.TeamMemberItemTag.DELETE, null, null, null));
            }
            memberAdapter.notifyDataSetChanged();
            mTvNum.setText(String.format("共%d人", count));
            refreshTeamInfoViews();
        }
        else
        {
            mGridView.setVisibility(View.GONE);
        }

    }

    /**
     * Pinning is read as tag bit 1 on the recent-contact entry; with no recent session the switch
     * is off.
     */
    private void refreshTopSwitch()
    {
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(
                teamId, SessionTypeEnum.Team);
        mSwitchTop.setOn(recent != null ? CommonUtil.isTagSet(recent, 1L) : false);
    }

    /**
     * Allocates the shared lists once; the adapter keeps a reference to memberItems, so later code
     * clears and refills it instead of replacing it.
     */
    private void initAdapter()
    {
        memberAccounts = new ArrayList<String>();
        teamMembers = new ArrayList<TeamMember>();
        memberItems = new ArrayList<TeamMemberAdapter.TeamMemberItem>();
        managerAccounts = new ArrayList<String>();

        memberAdapter = new TeamMemberGridAdapter(getActivity(), memberItems, this, this, this);
        memberAdapter.setEventListener(this);
        mGridView.setSelector(R.color.transparent);
        mGridView.setOnScrollListener(new GridScrollListener(this));
        mGridView.setAdapter(memberAdapter);
    }

    /**
     * With update = true the lists are replaced by members; otherwise only accounts not already
     * present are appended. Role flags are reset and recomputed from member types, then the manage
     * views and grid are redrawn. Null or empty input changes nothing.
     */
    void mergeMembers(List<TeamMember> members, boolean update)
    {
        if (members == null || members.isEmpty())
        {
            return;
        }

        isManager = false;
        isOwner = false;
        if (update)
        {
            teamMembers.clear();
            memberAccounts.clear();
        }
        if (teamMembers.isEmpty())
        {
            teamMembers.addAll(members);
        }
        else
        {
            for (TeamMember m : members)
            {
                if (!memberAccounts.contains(m.getAccount()))
                {
                    teamMembers.add(m);
                }
            }
        }
        // Sorting before rebuilding memberAccounts keeps the grid order equal to the comparator
        // order.
        Collections.sort(teamMembers, TeamHelper.teamMemberComparator);

        // update state
        memberAccounts.clear();
        managerAccounts.clear();
        for (TeamMember tm : teamMembers)
        {
            // Null entries are skipped when deriving accounts and roles.
            if (tm == null)
            {
                continue;
            }

            if (tm.getType() == TeamMemberType.Manager)
            {
                managerAccounts.add(tm.getAccount());
            }

            if (tm.getAccount().equals(NimUIKit.getAccount()))
            {
                if (tm.getType() == TeamMemberType.Manager)
                {
                    isManager = true;
                }
                else if (tm.getType() == TeamMemberType.Owner)
                {
                    isOwner = true;
                    // ownerAccount is set from the owner-type member as well, so getMemberRole
                    // works even if loadTeamInfo has not run.
                    ownerAccount = NimUIKit.getAccount();
                }
            }

            memberAccounts.add(tm.getAccount());
        }

        refreshManageViews();
        refreshMemberGrid();
    }

    private void showVerifyType(VerifyTypeEnum type)
    {
        mTvAuthentication.setText(TeamHelper.getVerifyString(type));
    }

    /**
     * A notify type other than these three leaves the previous label unchanged.
     */
    private void showNotifyType(TeamMessageNotifyTypeEnum notifyType)
    {
        if (notifyType == TeamMessageNotifyTypeEnum.All)
        {
            mTvNotification.setText(getString(R.string.team_notify_all));
        }
        else if (notifyType == TeamMessageNotifyTypeEnum.Manager)
        {
            mTvNotification.setText(getString(R.string.team_notify_manager));
        }
        else if (notifyType == TeamMessageNotifyTypeEnum.Mute)
        {
            mTvNotification.setText(getString(R.string.team_notify_mute));
        }
    }

    private void showInviteMode(TeamInviteModeEnum mode)
    {
        mTvInvite.setText(TeamHelper.getInviteModeString(mode));
    }

    private void showUpdateMode(TeamUpdateModeEnum mode)
    {
        mTvInfoUpdate.setText(TeamHelper.getInfoUpdateModeString(mode));
    }

    private void showBeInviteMode(TeamBeInviteModeEnum mode)
    {
        mTvInviteeAuthen.setText(TeamHelper.getBeInvitedModeString(mode));
    }

    /**
     * The listener receives the same list, so item order here is the order shown and the order the
     * listener sees; the same holds for the dialogs below.
     */
    private void showAuthenticationDialog()
    {
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.team_allow_anyone_join));
        items.add(getString(R.string.team_need_authentication));
        items.add(getString(R.string.team_not_allow_anyone_join));
        BottomListDialog dialog = new BottomListDialog(mContext);
        dialog.show("身份验证", items, new AuthenticationItemListener(this, items));
        dialog.showDialog();
    }

    private void showNotificationDialog()
    {
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.team_notify_all));
        items.add(getString(R.string.team_notify_manager));
        items.add(getString(R.string.team_notify_mute));
        BottomListDialog dialog = new BottomListDialog(mContext);
        dialog.show("消息提醒", items, new NotificationItemListener(this, items));
        dialog.showDialog();
    }

    private void showInviteeAuthenDialog()
    {
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.team_invitee_need_authen));
        items.add(getString(R.string.team_invitee_not_need_authen));
        BottomListDialog dialog = new BottomListDialog(mContext);
        dialog.show("被邀请人身份验证", items, new InviteeAuthenItemListener(this, items));
        dialog.showDialog();
    }

    private void showInviteDialog()
    {
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.team_admin_invite));
        items.add(getString(R.string.team_everyone_invite));
        BottomListDialog dialog = new BottomListDialog(mContext);
        dialog.show("邀请他人权限", items, new InviteItemListener(this, items));
        dialog.showDialog();
    }

    private void showInfoUpdateDialog()
    {
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.team_admin_update));
        items.add(getString(R.string.team_everyone_update));
        BottomListDialog dialog = new BottomListDialog(mContext);
        dialog.show("群资料修改权限", items, new InfoUpdateItemListener(this, items));
        dialog.showDialog();
    }

    private void onUpdateNickName(Bundle data)
    {
        // The edited nickname becomes the new raw value; an empty one shows the user's profile
        // name instead.
        teamNick = data.getString("KEY_TEXT", "");
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(AccountManager.getAccount());
        mTvNickName.setText(TextUtils.isEmpty(teamNick) ? (userInfo != null ? userInfo.getName() : "") : teamNick);
    }

    private void onRemoveMembers(Bundle data)
    {
        // Selected accounts come back under RESULT_DATA; a null or empty selection starts no
        // removal.
        ArrayList<String> selected = data.getStringArrayList("RESULT_DATA");
        if (selected == null || selected.isEmpty())
        {
            return;
        }
        removeMembers(selected);
    }

}
