/*
 * Shows one team member's card (identity, team nickname, mute state and a remove button) and lets
 * the viewer act on that member according to their own role. initData reads the account and team
 * id from the arguments. It asks the presenter for server-side member info, which sets isImmortal
 * through onTeamMemberInfo. It then loads the TeamMember from the UIKit cache, or fetches it on a
 * miss, and paints the views. The text of the identity label, together with isImmortal, isOwner
 * and isSelfManager, is shared state that the click, mute and permission checks read. Results from
 * the nickname editor and the mute-duration picker come back through onFragmentResult.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.base.BaseMvpFragment2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.TeamMemberInfoEntity;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.EditProfileFragment;
import com.pelrevel.nim.mvp.team.presenter.TeamMemberInfoPresenter;
import com.pelrevel.nim.mvp.team.view.TeamMemberInfoView;
import com.pelrevel.nim.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TeamMemberInfoFragment extends BaseMvpFragment2<TeamMemberInfoPresenter> implements TeamMemberInfoView {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String ACCOUNT_ARG_KEY = "KEY_ACCOUNT";
    private static final String TEAM_ID_ARG_KEY = "KEY_TEAM_ID";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.iv_portrait)
    RoundedImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.layout_mute)
    RelativeLayout mLayoutMute;
    @BindView(R.id.tv_mute_state)
    TextView mTvMuteState;
    @BindView(R.id.btn_remove)
    Button mBtnRemove;
    /**
     * Both ids default to empty strings, so later calls receive "" rather than null when the
     * fragment has no arguments.
     */
    String account = "";
    String teamId = "";
    /**
     * True when the logged-in user owns this team. Only loadSelfRole sets it, and it is never
     * reset to false.
     */
    private boolean isOwner = false;
    /**
     * The displayed member. It stays null until it is found in the cache or fetched, and
     * refreshIdentity and the nickname click check for that.
     */
    TeamMember member;
    /**
     * True when the logged-in user is a manager of this team, set by loadSelfRole.
     */
    boolean isSelfManager = false;
    /**
     * Set from the presenter's entity (group user state equal to 99) and forced to true by
     * onImmortalChanged.
     */
    boolean isImmortal = false;
    /**
     * Request codes that onFragmentResult uses to tell the nickname editor's result from the mute
     * picker's.
     */
    private static final int REQUEST_NICK_NAME = 273;
    private static final int REQUEST_MUTE = 2184;
    /**
     * Written only by refreshIdentity.
     */
    private boolean isManager;

    public static TeamMemberInfoFragment newInstance(String account, String teamId) {
        Bundle arguments = new Bundle();
        arguments.putString(ACCOUNT_ARG_KEY, account);
        arguments.putString(TEAM_ID_ARG_KEY, teamId);
        TeamMemberInfoFragment fragment = new TeamMemberInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_member_info;
    }


    @Override
    protected TeamMemberInfoPresenter createPresenter() {
        return new TeamMemberInfoPresenter(this, this);
    }

    @Override
    public void onTeamMemberInfo(TeamMemberInfoEntity entity) {
        if (entity != null) {
            // A null entity leaves isImmortal unchanged, but the label is still repainted below.
            if (entity.getGroupUserState() == 99) {
                isImmortal = true;
            } else {
                isImmortal = false;
            }
        }
        // The presenter reply and the member load can finish in either order. If member is not
        // loaded yet this does nothing, and refreshViews later paints using the flag set here.
        refreshIdentity();
    }

    /**
     * 设置/取消管理员
     */
    private void showManagerMenu(boolean isAdd) {
        // The first item toggles manager status in the direction given by isAdd. The immortal item
        // is offered only while the member is not already immortal. ManagerMenuListener gets isAdd
        // so it can tell which first action applies.
        List<String> data = new ArrayList<>();
        if (isAdd) {
            data.add("设置为管理员");
        } else {
            data.add("取消管理员");
        }
        if (!isImmortal) {
            data.add("设置为免死用户");
        }
        BottomListDialog bottomListDialog = new BottomListDialog(activity);
        bottomListDialog.show("管理员操作", data, new ManagerMenuListener(this, isAdd));
        bottomListDialog.showDialog();
    }

    /**
     * 免死用户操作
     */
    private void showImmortalMenu() {
        // A single-item menu; ImmortalMenuListener receives this fragment to act on the choice.
        List<String> data = new ArrayList<>();
        data.add("收回免死状态");
        BottomListDialog bottomListDialog = new BottomListDialog(activity);
        bottomListDialog.show("管理员操作", data, new ImmortalMenuListener(this));
        bottomListDialog.showDialog();
    }


    /**
     * Does nothing until member is loaded. Owner is checked first, so it wins over immortal, and immortal
     * wins over manager. isManager is written only in the owner and manager branches.
     */
    private void refreshIdentity() {
        if (member == null) {
            return;
        }
        if (member.getType() == TeamMemberType.Owner) {
            isManager = false;
            mTvIdentity.setText("群主");
        } else if (isImmortal) {
            mTvIdentity.setText("免死用户");
        } else if (member.getType() == TeamMemberType.Manager) {
            mTvIdentity.setText("管理员");
            isManager = true;
        } else {
            mTvIdentity.setText("普通成员");
        }
    }

    final void addManager() {
        // The loading indicator is shown before the asynchronous SDK call, and AddManagersCallback
        // gets this fragment to report back.
        showLoading();
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        NIMClient.getService(TeamService.class).addManagers(teamId, accounts).setCallback(new AddManagersCallback(this));
    }

    final void removeManager() {
        showLoading();
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        NIMClient.getService(TeamService.class).removeManagers(teamId, accounts).setCallback(new RemoveManagersCallback(this));
    }


    /**
     * Only the label changes here. member still holds its old type until it is reloaded, so
     * type-based checks such as refreshRemoveButton keep the old role.
     */
    @Override
    public void onAddManagerSuccess(String msg) {
        showToast(msg);
        mTvIdentity.setText("管理员");
    }


    /**
     * Repaints the label from member and isImmortal, which drops any label change made while the
     * request was pending.
     */
    @Override
    public void onAddManagerFailed(String msg) {
        showToast(msg);
        refreshIdentity();
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void initData() {
        // The arguments are read before the presenter request and the cache lookup, because both
        // use teamId and account.
        mTopBar.setTitle("群名片");
        mTopBar.getBackView().setOnClickListener(new TopBarBackClickListener(this));
        if (getArguments() != null) {
            account = getArguments().getString(ACCOUNT_ARG_KEY, "");
            teamId = getArguments().getString(TEAM_ID_ARG_KEY, "");
        }
        // Asynchronous; its answer arrives through onTeamMemberInfo.
        presenter.getTeamMemberInfo(teamId, account);
        loadTeamMember();
        refreshUserView();
    }

    private void refreshUserView() {
        mTvName.setText(UserInfoHelper.getUserDisplayName(account));
        mTvAccount.setText("ID：" + account);
        // When the UIKit has no user info, Glide is given "" and shows the default portrait set as
        // the error image.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        com.bumptech.glide.Glide.with(context).load(userInfo != null ? userInfo
                .getAvatar() : "")
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait))
                .into(mIvPortrait);
    }

    private void loadTeamMember() {
        // Cache first; fetchMember runs only on a miss, and both paths end in refreshViews.
        member = NimUIKit.getTeamProvider().getTeamMember(teamId, account);
        if (member != null) {
            refreshViews();
        } else {
            fetchMember();
        }
    }

    /**
     * 本地获取不到群成员信息则去服务器拉取
     */
    private void fetchMember() {
        NimUIKit.getTeamProvider().fetchTeamMember(teamId, account, new SimpleCallback<TeamMember>() {
            @Override
            public void onResult(boolean success, TeamMember result, int code) {
                // On failure nothing is painted and member stays null, so nickname clicks are
                // ignored and the identity label stays as laid out.
                if (success && result != null) {
                    member = result;
                    refreshViews();
                }
            }
        });
    }

    @Override
    public void onImmortalChanged() {

        // isImmortal is read here before the assignment below sets it. With the label "群主", the
        // flag false and the viewer the owner, only a toast is shown; every other case relabels
        // the member as immortal.
        if (mTvIdentity.getText().toString().equals("群主") && !isImmortal && isOwner) {
            showToast("收回成功");
        } else {
            mTvIdentity.setText("免死用户");
        }
        isImmortal = true;
    }

    @Override
    public void onDestroyView() {
        // Reports -1 to the opener when the nickname changed. TeamMemberListFragment reloads its
        // list on that result.
        if (nickEdited) {
            setFragmentResult(-1, null);
        }
        super.onDestroyView();
    }

    boolean nickEdited = false;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the success code, the value Android uses for RESULT_OK. Anything else is ignored,
        // and data is assumed non-null on success.
        if (resultCode == -1) {
            if (requestCode == REQUEST_NICK_NAME) {
                String nickName = data.getString("KEY_TEXT", "");
                // An empty result shows "未填写", while refreshNickName shows "未设置" for an empty
                // nickname.
                mTvNickName.setText(TextUtils.isEmpty(nickName) ? "未填写" : nickName);
                nickEdited = true;
            } else if (requestCode == REQUEST_MUTE) {
                // A missing key gives 0, the same value the unmute menu sends to muteMember.
                int mins = data.getInt("KEY_MINS", 0);
                muteMember(mins);
            }
        }
    }

    private boolean isCurrentUser(String account) {
        return NimUIKit.getAccount().equals(account);
    }

    @OnClick({R.id.layout_nick_name, R.id.layout_identity, R.id.layout_mute, R.id.btn_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_nick_name:
                if (member == null) {
                    break;
                }
                // The owner may edit anyone's team nickname, and any user may edit their own. A
                // manager may edit only members whose label reads "普通成员".
                if (isOwner || isCurrentUser(account)) {
                    startForResult(EditProfileFragment.newInstanceWithUser(teamId, account, TextUtils.isEmpty(member.getTeamNick()) ? "" : member.getTeamNick(), 6), REQUEST_NICK_NAME);
                } else if (isSelfManager && mTvIdentity.getText().toString().equals("普通成员")) {
                    startForResult(EditProfileFragment.newInstanceWithUser(teamId, account, TextUtils.isEmpty(member.getTeamNick()) ? "" : member.getTeamNick(), 6), REQUEST_NICK_NAME);
                } else {
                    showNoPermission();
                }
                break;

            case R.id.layout_mute:
                onMuteClicked();
                break;
            case R.id.layout_identity:
                // The label "群主" with isOwner true means the viewer is looking at their own card.
                // When not immortal, the immortal menu opens; when immortal, nothing happens.
                if (mTvIdentity.getText().toString().equals("群主") && !isImmortal && isOwner) {
                    //群主操作
                    showImmortalMenu();
                    return;
                } else if (mTvIdentity.getText().toString().equals("群主") && isImmortal && isOwner) {
                    return;
                }
                if (isOwner) {
                    // The label reads immortal here, so it cannot tell manager from plain member.
                    // The member's type decides the menu instead.
                    if (isImmortal) {//设置成管理员 不能设置免死用户
                        showManagerMenu(member == null || member.getType() != TeamMemberType.Manager);
                        return;
                    }
                    // Example: the label "管理员" gives false, so the menu offers "取消管理员". "普通成员"
                    // gives true, so it offers "设置为管理员".
                    showManagerMenu(mTvIdentity.getText().toString().equals("普通成员") ? true : false);
                } else {
                    showNoPermission();
                }
                break;
            case R.id.btn_remove:
                showRemoveConfirm();
                break;
        }
    }

    private void refreshRemoveButton() {
        // Requires member to be non-null and the role flags loaded, which refreshViews guarantees.
        // Rules: the button is hidden on the viewer's own card; the owner sees it for everyone
        // else; a manager sees it only for Normal members; everyone else never sees it.
        if (TeamMemberInfoFragment.this.member.getAccount().equals(NimUIKit.getAccount())) {
            mBtnRemove.setVisibility(View.GONE);
        } else if (isOwner) {
            mBtnRemove.setVisibility(View.VISIBLE);
        } else if (isSelfManager) {
            if (member.getType() == TeamMemberType.Owner) {
                mBtnRemove.setVisibility(View.GONE);
            } else {
                if (member.getType() == TeamMemberType.Normal) {
                    mBtnRemove.setVisibility(View.VISIBLE);
                    return;
                }
                mBtnRemove.setVisibility(View.GONE);
            }
        } else {
            mBtnRemove.setVisibility(View.GONE);
        }
    }

    private void loadSelfRole() {
        // Reads the viewer's own membership from the cache. A miss leaves both flags false, so the
        // viewer is treated as a plain member.
        TeamMember it = NimUIKit.getTeamProvider().getTeamMember(teamId, NimUIKit.getAccount());
        if (it == null) {
            return;
        }
        if (it.getType() == TeamMemberType.Manager) {
            isSelfManager = true;
        } else if (it.getType() == TeamMemberType.Owner) {
            isOwner = true;
        }
    }

    private void showRemoveConfirm() {
        TipSureCancelDialog pb = new TipSureCancelDialog(activity);
        // The prompt uses the display name already shown in mTvName; RemoveConfirmListener gets
        // this fragment for the confirm action.
        pb.setTipWithButtons("确定将'" + mTvName.getText().toString() + "'移出该群吗？", "取消", "确定移出", new RemoveConfirmListener(this), null);
        pb.showDialog();
    }

    private void showNoPermission() {
        TipDialog tipDialog = new TipDialog(activity);
        tipDialog.setTip("无此操作权限");
        tipDialog.showDialog();
    }

    final void removeMember2() {
        showLoading();
        // Removes the displayed account; RemoveMemberCallback receives this fragment for the
        // outcome.
        NIMClient.getService(TeamService.class).removeMember(teamId, account).setCallback(new RemoveMemberCallback(this));
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs each time the fragment becomes visible, so the mute row is redrawn after returning
        // from the mute picker.
        refreshMuteState();
    }

    private void refreshMuteState() {
        boolean isMute = false;

        // The mute state is read from the cache again rather than from member. The row shows only
        // for viewers allowed to mute, and the muted tag shows only when the cached member is
        // muted.
        if (canManageMute()) {
            TeamMember teamMember = NimUIKit.getTeamProvider().getTeamMember(teamId, account);
            if (teamMember != null) {
                isMute = teamMember.isMute();
            }
            mLayoutMute.setVisibility(View.VISIBLE);
            if (isMute) {
                mTvMuteState.setVisibility(View.VISIBLE);
            } else {
                mTvMuteState.setVisibility(View.GONE);
            }
        } else {
            mLayoutMute.setVisibility(View.GONE);
        }


    }

    private boolean canManageMute() {
        // The owner can mute anyone but themselves. A manager can mute only members whose label
        // reads "普通成员", so a label not painted yet gives false.
        if (isOwner && !isCurrentUser(account)) {
            return true;
        }
        if (isSelfManager && mTvIdentity.getText().toString().equals("普通成员")) {
            return true;
        }
        return false;
    }

    private void onMuteClicked() {
        // The visibility of the muted tag serves as the current mute state. A muted member gets
        // the unmute menu; otherwise the duration picker opens and its result returns under
        // REQUEST_MUTE.
        if (mTvMuteState.getVisibility() == View.VISIBLE) {
            showUnmuteMenu();
        } else {
            startForResult(TeamMemberMuteFragment.newInstance(), REQUEST_MUTE);
        }
    }

    private void showUnmuteMenu() {
        List<String> data = new ArrayList<>();
        data.add("解除禁言");
        BottomListDialog bottomListDialog = new BottomListDialog(activity);
        // The menu has one item, so position is ignored and any tap unmutes with 0 minutes.
        bottomListDialog.show("", data, (adapter, view, position) -> muteMember(0));
        bottomListDialog.showDialog();
    }

    /**
     * @param mins 禁言分钟数
     */
    private void muteMember(int mins) {
        // throttleFirst keeps only the first emission in any 2-second window. The request runs on
        // the io scheduler, its result is handled on the main thread, and it is bound to the
        // fragment lifecycle before MuteMemberObserver gets it.
        RetrofitClient.getService()
                .muteTeamMember(teamId, account, mins)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new MuteMemberObserver(this));
    }

    final void refreshViews() {
        // Order matters: loadSelfRole must set isOwner and isSelfManager before
        // refreshRemoveButton reads them. Every step needs member to be non-null.
        refreshIdentity();
        refreshNickName();
        loadSelfRole();
        refreshRemoveButton();
    }

    private void refreshNickName() {
        // Needs member to be non-null; an empty nickname shows "未设置".
        mTvNickName.setText(TextUtils.isEmpty(member.getTeamNick()) ? "未设置" : member.getTeamNick());
    }

}
