/*
 * Shows and edits a team's management settings: authentication, invite rules, invitee
 * verification, all-mute, and four function switches for customer service, links, screen sharing
 * and the tab menu. The team is read from the NimUIKit cache or fetched, drawn by showTeamInfo,
 * and drawn again whenever the team-change observer reports this teamId. Function state is
 * requested in loadData and is stored in the boolean fields by showFunctionState,
 * updateMuteStateSwitch and updateUrlSwitch. The link, screen and tab switches then write all four
 * values together through saveFunctionState into the team extension. Authentication, mSwitchMute
 * and switch_mute_state go through RetrofitClient with RetryWithDelay, while the invite rules go
 * directly through the NIM TeamService.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.api.result.entity.StateEnableEntity;
import com.pelrevel.nim.api.result.entity.TeamFunctionStateEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.mvp.chat.presenter.TeamManageInfoPresenter;
import com.pelrevel.nim.mvp.chat.view.TeamManageInfoView;
import com.pelrevel.library.base.BaseMvpFragment2;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.pelrevel.library.widget.LayoutHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理设置
 */
public class TeamManageInfoFragment extends BaseMvpFragment2<TeamManageInfoPresenter> implements TeamManageInfoView {

    /**
     * Bundle key written by newInstance and read back in initViews, so the two must stay
     * identical.
     */
    private static final String TEAM_ID_KEY = "KEY_TEAM_ID";
    private static final String TEAM_MEMBERS_KEY = "KEY_TEAM_MEMBERS";

    /**
     * Empty until initViews copies it from the arguments; the observers are registered only after
     * that copy, so their teamId comparison never sees the empty default.
     */
    String teamId = "";

    @BindView(R.id.top_bar)
    TopBar mTopBar;

    @BindView(R.id.team_info_change)
    RelativeLayout team_info_change;

    @BindView(R.id.layout_mute)
    RelativeLayout layout_mute;
    @BindView(R.id.switch_mute)
    UISwitchButton mSwitchMute;

    //所有的layout
    @BindView(R.id.layout_all)
    ScrollView mLayoutAll;
    @BindView(R.id.layout_authentication)
    RelativeLayout layout_authentication;

    //身份验证/加入此群/邀请他人权限/被邀请人身份权限
    @BindView(R.id.tv_authentication)
    TextView mTvAuthentication;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_invitee_authen)
    TextView mTvInviteeAuthen;

    //链接群
    @BindView(R.id.switch_url)
    UISwitchButton switch_url;
    @BindView(R.id.switch_mute_state)
    UISwitchButton switch_mute_state;
    @BindView(R.id.layout_screen_count)
    RelativeLayout layout_screen_count;
    @BindView(R.id.layout_screen_status)
    RelativeLayout layout_screen_status;
    @BindView(R.id.switch_screen)
    UISwitchButton switch_screen;
    @BindView(R.id.tv_screen_count)
    TextView tv_screen_count;
    //专属群菜单
    @BindView(R.id.layout_team_tab)
    RelativeLayout layout_team_tab;
    //专属群菜单
    @BindView(R.id.layout_tab_set)
    RelativeLayout layout_tab_set;
    //专属群菜单
    @BindView(R.id.switch_tab)
    UISwitchButton switch_tab;
    @BindView(R.id.tv_tab_content)
    TextView tv_tab_content;
    @BindView(R.id.tv_customer_count)
    TextView tv_customer_count;
    @BindView(R.id.tv_url_team)
    TextView tv_url_team;
    @BindView(R.id.layout_customer_team)
    RelativeLayout layout_customer_team;
    @BindView(R.id.layout_url_team)
    RelativeLayout layout_url_team;

    /**
     * Last team drawn. It is set by showTeamInfo and read again from the UIKit cache after an
     * extension save. The invite pickers take the id from here, so they assume showTeamInfo has
     * already run.
     */
    private Team team;
    /**
     * Only ever set to true, in showTeamInfo, when the team creator equals NimUIKit.getAccount().
     */
    private boolean isCreator = false;
    private boolean muteStateOn;
    private String creator;
    private boolean urlChecked = false;
    private boolean customerChecked = false;
    /**
     * 0/1 copies of the values last passed to saveFunctionState, one for each of its JSON keys.
     */
    int customerFlag;
    int teamLinkFlag;
    int screenFlag;
    int tabFlag;
    /**
     * Current on/off state of each function, filled by showFunctionState (and for link and
     * customer also by updateUrlSwitch and updateMuteStateSwitch) and changed by the toggles.
     * saveFunctionState always receives all four, so a stale value here is written back to the
     * server for a function the user did not touch.
     */
    boolean teamLinkOn;
    boolean screenOn;
    boolean tabOn;
    boolean customerTeamOn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_manage_info;
    }

    @Override
    protected TeamManageInfoPresenter createPresenter() {
        return new TeamManageInfoPresenter(this, this);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            teamId = getArguments().getString(TEAM_ID_KEY);
        }
        mTopBar.setTitle("管理群");
        mTopBar.getLeftView().setOnClickListener(view -> {
            closePage();
        });
        // 加载群
        loadTeam();
        // Registered here and removed in onDestroyView, so the pair follows the view's lifetime;
        // teamId is already set when this runs, which the observer's filter needs.
        registerObservers(true);
    }

    @Override
    protected void initListeners() {
        LayoutHelper.setUp(mLayoutAll);
        // Inverted mapping: turning the switch on sends 0 to updateTeamOption and turning it off
        // sends 1.
        mSwitchMute.setOnSwitchBeforeListener((isChecked,v) -> {
            //此处拦截，使用网络请求校验
            if(isChecked){
                updateTeamOption( 0);
            }else{
                updateTeamOption(1);
            }
            return true;
        });

        // Here on sends 1 and off sends 0, the reverse of mSwitchMute above; only a toast follows,
        // and neither muteStateOn nor customerTeamOn is changed.
        switch_mute_state.setOnSwitchBeforeListener((isChecked,v) -> {
            //此处拦截，使用网络请求校验
            if(isChecked){
                updateTeamMemberSetting( 1);
            }else{
                updateTeamMemberSetting( 0);
            }

            return true;
        });

        switch_url.setOnSwitchBeforeListener((isChecked,v) -> {
            if(isChecked){
                urlChecked = true;
            }else{
                urlChecked = false;
            }
            // The assignment inside the call stores the new link state in teamLinkOn before the
            // four values are saved, and urlChecked holds the same value. Example: link turned on
            // while customer, screen and tab are false sends the flags 0, 1, 0, 0.
            saveFunctionState(customerTeamOn, teamLinkOn = urlChecked, screenOn, tabOn);
            return true;
        });

        switch_screen.setOnSwitchBeforeListener((isChecked,v) -> {
            if(isChecked){
                screenOn = true;
            }else{
                screenOn = false;
            }
            saveFunctionState(customerTeamOn, teamLinkOn, screenOn, tabOn);
            // The count row follows the new state at once, without waiting for the save result.
            layout_screen_count.setVisibility(screenOn ? View.VISIBLE : View.GONE);
            return true;
        });

        switch_tab.setOnSwitchBeforeListener((isChecked,v) -> {
            if(isChecked){
                tabOn = true;
            }else{
                tabOn = false;
            }
            // Unlike the screen switch, the tab row's visibility is not changed here; it changes
            // only when showFunctionState runs.
            saveFunctionState(customerTeamOn, teamLinkOn, screenOn, tabOn);

            return true;
        });
    }

    /**
     * The index passed to TeamDedicatedCustomerFragment.newInstance chooses the page: 0 customer
     * service, 1 link list, 2 screen sharing, 3 tab menu. layout_invite and layout_invitee_authen
     * are click targets only, with no field in this class.
     */
    @OnClick({R.id.layout_tab_set, R.id.layout_authentication, R.id.team_info_change, R.id.layout_url_team,
            R.id.layout_invite, R.id.layout_invitee_authen,
            R.id.layout_screen_count, R.id.layout_customer_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_customer_team:
                startFragment(TeamDedicatedCustomerFragment.newInstance(teamId, 0));
                //进入专属群客服界面
                break;
            case R.id.layout_url_team:
                startFragment(TeamDedicatedCustomerFragment.newInstance(teamId, 1));
                //进入专属群链接列表界面
                break;
            case R.id.layout_screen_count:
                //进入专属群共享屏幕界面
                startFragment(TeamDedicatedCustomerFragment.newInstance(teamId, 2));
                break;
            case R.id.layout_tab_set:
                //进入专属群菜单界面
                startFragment(TeamDedicatedCustomerFragment.newInstance(teamId, 3));
                break;
            case R.id.team_info_change:
                startFragment(TeamInfoChangeEditFragment.newInstance(teamId));
                break;
            case R.id.layout_authentication:
                showAuthenticationPicker();
                break;
            case R.id.layout_invite:
                showInvitePicker();
                break;
            case R.id.layout_invitee_authen:
                showInviteeAuthenPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Single place that draws the team, used by loadTeam and by teamDataObserver. A null team
     * shows a toast and closes the page, the same as showTeamNotFound.
     */
    private void showTeamInfo(Team team) {
        this.team = team;
        if (this.team == null) {
            showToast("该群不存在");
            closePage();
            return;
        }

        creator = team.getCreator();
        // isCreator is only raised, never lowered, across repeated draws.
        if(creator.equals(NimUIKit.getAccount())) {
            isCreator = true;
        }

        showVerifyType(team.getVerifyType());//设置身份验证文字提示
        showInviteMode(team.getTeamInviteMode());//设置邀请他人权限文字提示
        showUpdateMode(team.getTeamUpdateMode());
        showBeInviteMode(team.getTeamBeInviteMode());          //被邀请人身份验证
        // The mute switch is reset from team.isAllMute() every time the team is drawn, including
        // observer updates.
        mSwitchMute.setOn(team.isAllMute());  //禁言设置,标记的是群已经开启禁言
    }
    /**
     * Sends the chosen verify type (0, 1 or 2, the picker index) to the REST service on the io
     * scheduler, retried through RetryWithDelay(10, 1000), and observes on the main thread so the
     * label can be touched. Label and toast change only in onComplete, so they follow the request
     * finishing rather than the tap. Example: index 1 sends 1 and, on completion, shows
     * TeamHelper's text for VerifyTypeEnum.typeOfValue(1).
     */
    final void updateTeamVerify(int verifyType) {
        RetrofitClient.getService().updateTeamVerify(verifyType, teamId).retryWhen(new RetryWithDelay(10, 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        showVerifyType(VerifyTypeEnum.typeOfValue(verifyType));//设置身份验证文字提示
                        showToast("修改成功");
                    }
                });
    }
    /**
     * Sends the switch_mute_state value with the current AccountManager account and teamId;
     * completion only shows a toast.
     */
    final void updateTeamMemberSetting(int isOpen) {
        RetrofitClient.getService().updateTeamMemberSetting(isOpen, AccountManager.getAccount(), teamId).retryWhen(new RetryWithDelay(10, 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        showToast("修改成功");
                    }
                });
    }
    /**
     * Carries mSwitchMute's value (0 when switched on, 1 when off). On completion the
     * authentication label is drawn again from the cached team and a toast is shown.
     */
    final void updateTeamOption(int isOpen) {
        RetrofitClient.getService().updateTeamOption(isOpen, teamId).retryWhen(new RetryWithDelay(10, 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        showVerifyType(team.getVerifyType());//设置身份验证文字提示
                        showToast("修改成功");
                    }
                });
    }
    final void updateTeamMemberOption(int isOpen) {
        RetrofitClient.getService().updateTeamMemberOption(isOpen, AccountManager.getAccount(), teamId).retryWhen(new RetryWithDelay(10, 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        showToast("修改成功");
                    }
                });
    }

    /**
     * Label text for each enum comes from TeamHelper; these three setters are the only places that
     * write mTvAuthentication, mTvInvite and mTvInviteeAuthen.
     */
    private void showVerifyType(VerifyTypeEnum type) {
        mTvAuthentication.setText(TeamHelper.getVerifyString(type));
    }
    private void showInviteMode(TeamInviteModeEnum mode) {
        mTvInvite.setText(TeamHelper.getInviteModeString(mode));
    }
    //该语段无意义
    private void showUpdateMode(TeamUpdateModeEnum mode) {
    }
    private void showBeInviteMode(TeamBeInviteModeEnum mode) {
        mTvInviteeAuthen.setText(TeamHelper.getBeInvitedModeString(mode));
    }

    /**
     * Item order fixes the meaning of the index: 0 sets BeInviteMode to NeedAgree and 1 sets it to
     * NoAuth. The update goes through NIM TeamService directly, and the label changes only in
     * onSuccess, so a failure leaves it as it was.
     */
    private void showInviteeAuthenPicker() {
        List<String> mDatas = new ArrayList<>();
        mDatas.add(getString(R.string.team_invitee_need_authen));
        mDatas.add(getString(R.string.team_invitee_not_need_authen));

        BottomListDialog dialog = new BottomListDialog(mContext);
        dialog.show("被邀请人身份验证", mDatas, (adapter, tv, index) -> {
            switch (index) {
                case 0:
                    // team must already be set, because its id is read when the item is chosen.
                    NIMClient.getService(TeamService.class).updateTeam(team.getId(), TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NeedAgree).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            TeamManageInfoFragment.this.showBeInviteMode(TeamBeInviteModeEnum.NeedAgree);
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
                    break;
                case 1:
                    NIMClient.getService(TeamService.class).updateTeam(team.getId(), TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            TeamManageInfoFragment.this.showBeInviteMode(TeamBeInviteModeEnum.NoAuth);
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
                    break;
            }
        });
        dialog.open();
    }

    /**
     * The index equals the verify type sent, in the order the strings are added: 0 allow anyone, 1
     * need authentication, 2 allow no one. Any other index falls through the switch without a
     * request.
     */
    private void showAuthenticationPicker() {
        List<String> mDatas = new ArrayList<>();
        mDatas.add(getString(R.string.team_allow_anyone_join));
        mDatas.add(getString(R.string.team_need_authentication));
        mDatas.add(getString(R.string.team_not_allow_anyone_join));

        BottomListDialog dialog = new BottomListDialog(mContext);
        dialog.show("身份验证", mDatas, (adapter, tv, index) -> {
            switch (index) {
                case 0:
                    updateTeamVerify(0);
                    break;
                case 1:
                    updateTeamVerify(1);
                    break;
                case 2:
                    updateTeamVerify(2);
                    break;
            }
        });
        dialog.open();
    }

    /**
     * 0 limits inviting to managers and 1 lets everyone invite; the label follows only in
     * onSuccess.
     */
    private void showInvitePicker() {
        List<String> mDatas = new ArrayList<>();
        mDatas.add(getString(R.string.team_admin_invite));
        mDatas.add(getString(R.string.team_everyone_invite));

        BottomListDialog dialog = new BottomListDialog(mContext);
        dialog.show("邀请他人权限", mDatas, (adapter, tv, index) -> {
            switch (index) {
                case 0:
                    NIMClient.getService(TeamService.class).updateTeam(team.getId(), TeamFieldEnum.InviteMode, TeamInviteModeEnum.Manager).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            TeamManageInfoFragment.this.showInviteMode(TeamInviteModeEnum.Manager);
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
                    break;
                case 1:
                    NIMClient.getService(TeamService.class).updateTeam(team.getId(), TeamFieldEnum.InviteMode, TeamInviteModeEnum.All).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            TeamManageInfoFragment.this.showInviteMode(TeamInviteModeEnum.All);
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
                    break;
            }
        });
        dialog.open();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * Presenter errors are shown as a toast; the other load callbacks do nothing here.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onEmpty() {

    }

    /**
     * Each list entry overwrites the one before it, so only the last entry decides: [enable 1,
     * enable 0] leaves the switch off. A null entry counts as off, and a null or empty list
     * changes nothing. customerTeamOn moves with muteStateOn, because switch_mute_state is also
     * the customer-team switch in showFunctionState.
     */
    @Override
    public void updateMuteStateSwitch(List<StateEnableEntity> isOpen) {
        if (isOpen != null && isOpen.size() > 0) {
            for (int i = 0; i < isOpen.size(); i++) {
                if (isOpen.get(i) != null && isOpen.get(i).getEnable() == 1) {
                    muteStateOn = true;
                    customerTeamOn = true;
                    switch_mute_state.setOn(muteStateOn);
                } else {
                    muteStateOn = false;
                    customerTeamOn = false;
                    switch_mute_state.setOn(muteStateOn);
                }
            }
        }
    }
    /**
     * Same last-entry-wins rule as updateMuteStateSwitch. teamLinkOn and switch_url are also
     * written by showFunctionState, so whichever callback arrives last sets them.
     */
    @Override
    public void updateUrlSwitch(List<StateEnableEntity> isOpen) {
        if (isOpen != null && isOpen.size() > 0) {
            for (int i = 0; i < isOpen.size(); i++) {
                if (isOpen.get(i) != null && isOpen.get(i).getEnable() == 1) {
                    this.teamLinkOn = true;
                    switch_url.setOn(this.teamLinkOn);
                } else {
                    this.teamLinkOn = false;
                    switch_url.setOn(this.teamLinkOn);
                }
            }
        }
    }
    /**
     * Turns the four booleans into 0/1 flags, stores them, and writes them as one JSON object into
     * the team's Extension field; the isTutorialOn parameter feeds customerFlag. The flags are
     * stored even when the member lookup fails and nothing is sent.
     */
    private void saveFunctionState(boolean isTutorialOn, boolean isUrlTeamOn, boolean isScreenOn, boolean isTabOn) {
        if (isTutorialOn) {
            this.customerFlag = 1;
        } else {
            this.customerFlag = 0;
        }
        if (isUrlTeamOn) {
            this.teamLinkFlag = 1;
        } else {
            this.teamLinkFlag = 0;
        }
        if (isScreenOn) {
            this.screenFlag = 1;
        } else {
            this.screenFlag = 0;
        }
        if (isTabOn) {
            this.tabFlag = 1;
        } else {
            this.tabFlag = 0;
        }
        // Membership is checked in the UIKit team cache for the current AccountManager account,
        // and a null result stops before any request.
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(teamId, AccountManager.getAccount());
        if (member == null) {
            //没有成员
            return;
        }
        // Example: customer on, link off, screen on, tab off gives KEY_TEAM_CUSTOMER 1,
        // KEY_TEAM_URL 0, KEY_TEAM_SCREEN 1 and KEY_TEAM_TAB 0. The extension string sent holds
        // only these four keys.
        JSONObject json = new JSONObject();
        try {
            json.put("KEY_TEAM_CUSTOMER", this.customerFlag);
            json.put("KEY_TEAM_URL", this.teamLinkFlag);
            json.put("KEY_TEAM_SCREEN", this.screenFlag);
            json.put("KEY_TEAM_TAB", this.tabFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 功能开关保存到群扩展字段
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.Extension, json.toString())
                .setCallback(new RequestCallback<Void>() {
                    // Only the cached team is refreshed; the switches already show the new state,
                    // so nothing is redrawn.
                    @Override
                    public void onSuccess(Void param) {
                        //更新缓存
                        team = NimUIKit.getTeamProvider().getTeamById(teamId);
                    }

                    // On failure the state is reloaded from the server so the switches and rows
                    // match what was actually saved.
                    @Override
                    public void onFailed(int code) {
                        showToast("修改失败");
                        if (mPresenter != null) {
                            mPresenter.requestFunctionState(teamId);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        showToast("修改失败");
                        if (mPresenter != null) {
                            mPresenter.requestFunctionState(teamId);
                        }
                    }
                });

    }

    /**
     * 获取群信息
     */
    private void loadTeam() {
        // Cache first, network second: a cached team is drawn at once. Otherwise fetchTeamById
        // draws it later, and a failed or null result closes the page through showTeamNotFound.
        Team t = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (t != null) {
            showTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        showTeamInfo(result);
                    } else {
                        showTeamNotFound();
                    }
                }
            });
        }
    }

    final void showTeamNotFound() {
        showToast("该群不存在");
        closePage();
    }

    /**
     * Without these arguments teamId keeps its empty default.
     */
    public static TeamManageInfoFragment newInstance(String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString(TEAM_ID_KEY, teamId);
        TeamManageInfoFragment infoFragment = new TeamManageInfoFragment();
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    /**
     * Member changes are received but ignored; only team changes redraw the page.
     */
    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
        }

        @Override
        public void onRemoveTeamMember(TeamMember member) {
        }
    };
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Several teams can arrive in one batch. Only a team whose id equals teamId is drawn,
            // which resets the labels and the mute switch through showTeamInfo.
            for (Team t : teams) {
                if (t.getId().equals(teamId)) {
                    showTeamInfo(t);
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
        }
    };

    /**
     * The same observer instances must be passed for true and for false. This holds because both
     * are fields created with the fragment.
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
    }

    @Override
    public void onDestroyView() {
        // Unregistered first, so team updates stop before the base class tears down the view.
        registerObservers(false);
        super.onDestroyView();
    }
    @Override
    public void loadData() {
        // The requests run only when a presenter exists. Until the state arrives, the four
        // function booleans keep their false defaults, so a toggle made before then saves 0 for
        // the other three functions.
        super.loadData();
        if(mPresenter!=null){
            mPresenter.requestFunctionState(teamId);
            mPresenter.requestMuteState(teamId);
            mPresenter.requestUrlState(teamId);
        }
    }

    /**
     * A function is shown as on only when its flag is exactly 1, and any other value hides its
     * row. Example: isOpenWhiteBoard 1 and isBoardCount 3 turn the screen switch on, show its row
     * and set the text to 已启用3人. A null entity leaves everything as it was.
     */
    @Override
    public void showFunctionState(TeamFunctionStateEntity functionState) {
        if (functionState != null) {
            if (functionState.getIsOpenWhiteBoard() == 1) {
                switch_screen.setOn(true);
                this.screenOn = true;
                layout_screen_count.setVisibility(View.VISIBLE);
                tv_screen_count.setText("已启用" + functionState.getIsBoardCount() + "人");
            } else {
                this.screenOn = false;
                switch_screen.setOn(false);
                layout_screen_count.setVisibility(View.GONE);
            }
            // The customer-team state drives switch_mute_state, the same switch that calls
            // updateTeamMemberSetting when toggled.
            if (functionState.getIsOpenTeamCustomer() == 1) {
                this.customerTeamOn = true;
                switch_mute_state.setOn(true);
                layout_customer_team.setVisibility(View.VISIBLE);
                tv_customer_count.setText("已启用" + functionState.getTeamCustomerCount() + "客服");
            } else {
                this.customerTeamOn = false;
                switch_mute_state.setOn(false);
                layout_customer_team.setVisibility(View.GONE);
            }
            if (functionState.getIsOpenTeamLink() == 1) {
                switch_url.setOn(true);
                this.teamLinkOn = true;
                layout_url_team.setVisibility(View.VISIBLE);
                tv_url_team.setText("已启用" + functionState.getTeamLinkCount() + "链接");
            } else {
                this.teamLinkOn = false;
                switch_url.setOn(false);
                layout_url_team.setVisibility(View.GONE);
            }
            // The tab row gets no count text, only a visibility change.
            if (functionState.getIsOpenTab() == 1) {
                switch_tab.setOn(true);
                this.tabOn = true;
                layout_tab_set.setVisibility(View.VISIBLE);
            } else {
                switch_tab.setOn(false);
                this.tabOn = false;
                layout_tab_set.setVisibility(View.GONE);
            }
        }
    }
}
