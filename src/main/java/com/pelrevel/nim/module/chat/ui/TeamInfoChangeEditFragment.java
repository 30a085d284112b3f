/*
 * Edits a team's introduction through the NIM TeamService. initViews reads the team id, fills the
 * name and introduction fields from the cached team or from an asynchronous fetch, and adds a save
 * button to the top bar. Saving rejects introductions containing certain characters or emoji-range
 * characters; otherwise it shows a loading dialog and sends updateTeam for the Introduce field,
 * and the callback hides the dialog, toasts and pops on success. updateName follows the same
 * pattern for the Name field and rejects empty names. The callbacks hold the fragment through weak
 * references.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑信息页
 */
public class TeamInfoChangeEditFragment extends BaseMvpFragment2 {

    /**
     * Argument key written by newInstance and read in initViews.
     */
    private static final String TEAM_ID_KEY = "TEAM_TEAM";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_content_introduce)
    EditText et_content_introduce;
    @BindView(R.id.et_team_name)
    EditText editText;
    String teamId = "";
    /**
     * Set by loadTeam from the cache, or later by TeamFetchCallback after a fetch.
     */
    Team team;


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_info_change_edit;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all team calls go directly to the NIM SDK.
        return null;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            teamId = getArguments().getString(TEAM_ID_KEY);
        }
        mTopBar.setTitle("编辑群信息资料");
        mTopBar.getBackView().setOnClickListener(new TeamInfoBackListener(this));
        loadTeam();
        editText.setFocusable(true);

        // The save button triggers SaveClickListener, which validates the introduction before any
        // request is sent.
        mTopBar.addRightText("保存", R.id.topbar_item_right_text1).setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Looks in the local team cache first; on a miss the fields stay empty until TeamFetchCallback
     * fills them or closes the page.
     */
    private void loadTeam() {
        team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team != null) {
            showTeamInfo(team);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new TeamFetchCallback(this));
        }
    }

    private void showTeamInfo(Team team) {
        if (team != null) {
            editText.setText(team.getName() + "");
            et_content_introduce.setText(team.getIntroduce());
        }
    }

    public static TeamInfoChangeEditFragment newInstance(String id) {
        Bundle extras = new Bundle();
        extras.putString(TEAM_ID_KEY, id);
        TeamInfoChangeEditFragment fragment = new TeamInfoChangeEditFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * An inner (non-static) class: it reads et_content_introduce and calls showToast on the
     * enclosing fragment directly, and calls the checks through ref. Special characters are tested
     * before emoji, so "a b" is rejected for its space before the emoji check runs.
     */
    final class SaveClickListener implements View.OnClickListener {

        private WeakReference ref;

        SaveClickListener(TeamInfoChangeEditFragment teamInfoChangeEditFragment) {
            ref = new WeakReference(teamInfoChangeEditFragment);
        }

        public void onClick(View view) {
            if (((TeamInfoChangeEditFragment) ref.get()).containsSpecialChars(et_content_introduce.getText().toString())) {
                showToast("添加介绍不能使用特殊字符");
            } else {
                if (((TeamInfoChangeEditFragment) ref.get()).containsEmoji(et_content_introduce.getText().toString())) {
                    showToast("添加介绍不能使用表情");
                } else {
                    ((TeamInfoChangeEditFragment) ref.get()).updateIntroduce();
                }
            }

        }
    }

    /**
     * Hides the soft keyboard before popping the page.
     */
    static final class TeamInfoBackListener implements View.OnClickListener {

        private WeakReference ref;

        TeamInfoBackListener(TeamInfoChangeEditFragment teamInfoChangeEditFragment) {
            ref = new WeakReference(teamInfoChangeEditFragment);
        }

        @Override
        public void onClick(View view) {
            ((TeamInfoChangeEditFragment) ref.get()).hideInput();
            ((TeamInfoChangeEditFragment) ref.get()).pop();

        }
    }

    /**
     * Each callback method returns silently once the fragment is gone; otherwise it hides the
     * loading dialog and toasts, and also pops on success.
     */
    static final class UpdateNameCallback implements RequestCallback {

        private WeakReference ref;

        UpdateNameCallback(TeamInfoChangeEditFragment teamInfoChangeEditFragment) {
            ref = new WeakReference(teamInfoChangeEditFragment);
        }

        @Override
        public void onSuccess(Object o) {
            if (ref.get() != null) {

                ((TeamInfoChangeEditFragment) ref.get()).hideLoadingDialog();
                ((TeamInfoChangeEditFragment) ref.get()).showToast("修改成功");
                ((TeamInfoChangeEditFragment) ref.get()).pop();
            }

        }

        @Override
        public void onFailed(int i) {
            if (ref.get() != null) {
                ((TeamInfoChangeEditFragment) ref.get()).hideLoadingDialog();
                ((TeamInfoChangeEditFragment) ref.get()).showToast("修改失败, errorCode = " + i);
            }

        }

        @Override
        public void onException(Throwable throwable) {
            if (ref.get() != null) {
                ((TeamInfoChangeEditFragment) ref.get()).hideLoadingDialog();
                ((TeamInfoChangeEditFragment) ref.get()).showToast("修改异常");
            }

        }
    }

    /**
     * A null or empty name shows a toast and sends nothing; otherwise a loading dialog covers the
     * request until UpdateNameCallback hides it.
     */
    final void updateName(String teamName) {
        if (TextUtils.isEmpty(teamName)) {
            showToast("请输入群名称");
        } else {
            showLoadingDialog();
            NIMClient.getService(TeamService.class).updateTeam(this.teamId, TeamFieldEnum.Name, teamName).setCallback(new UpdateNameCallback(this));
        }
    }

    /**
     * Same handling as UpdateNameCallback, for the introduction request sent by updateIntroduce.
     */
    static final class UpdateIntroduceCallback implements RequestCallback {

        private WeakReference ref;

        UpdateIntroduceCallback(TeamInfoChangeEditFragment teamInfoChangeEditFragment) {
            ref = new WeakReference(teamInfoChangeEditFragment);
        }

        @Override
        public void onSuccess(Object o) {
            if (ref.get() != null) {
                ((TeamInfoChangeEditFragment) ref.get()).hideLoadingDialog();
                ((TeamInfoChangeEditFragment) ref.get()).showToast("修改成功");
                ((TeamInfoChangeEditFragment) ref.get()).pop();
            }
        }

        @Override
        public void onFailed(int i) {
            if (ref.get() != null) {
                ((TeamInfoChangeEditFragment) ref.get()).hideLoadingDialog();
                ((TeamInfoChangeEditFragment) ref.get()).showToast("修改失败, errorCode = " + i);
            }

        }

        @Override
        public void onException(Throwable throwable) {
            if (ref.get() != null) {
                ((TeamInfoChangeEditFragment) ref.get()).hideLoadingDialog();
                ((TeamInfoChangeEditFragment) ref.get()).showToast("修改异常");
            }

        }
    }

    /**
     * Failure and exception show a toast and pop the page, so empty fields are never saved.
     */
    static final class TeamFetchCallback implements RequestCallback<Team> {
        private WeakReference ref;

        TeamFetchCallback(TeamInfoChangeEditFragment teamInfoChangeEditFragment) {
            ref = new WeakReference(teamInfoChangeEditFragment);
        }

        @Override
        public void onSuccess(Team team) {
            TeamInfoChangeEditFragment fragment = (TeamInfoChangeEditFragment) ref.get();
            if (fragment == null) {
                return;
            }
            // A successful fetch that returns no team is treated as a missing team and closes the
            // page.
            if (team != null) {
                fragment.team = team;
                fragment.showTeamInfo(team);
            } else {
                fragment.onTeamNotFound();
            }
        }

        @Override
        public void onFailed(int i) {
            TeamInfoChangeEditFragment fragment = (TeamInfoChangeEditFragment) ref.get();
            if (fragment != null) {
                fragment.showToast("获取群信息失败, errorCode = " + i);
                fragment.pop();
            }
        }

        @Override
        public void onException(Throwable throwable) {
            TeamInfoChangeEditFragment fragment = (TeamInfoChangeEditFragment) ref.get();
            if (fragment != null) {
                fragment.showToast("获取群信息异常");
                fragment.pop();
            }
        }
    }

    /**
     * Reached when the fetch succeeds but returns no team; the toast is followed by leaving the
     * page.
     */
    final void onTeamNotFound() {
        showToast("该群不存在");
        pop();
    }

    /**
     * 修改群介绍
     */
    final void updateIntroduce() {
        showLoadingDialog();
        NIMClient.getService(TeamService.class).updateTeam(this.teamId, TeamFieldEnum.Introduce, et_content_introduce.getText().toString()).
                setCallback(new UpdateIntroduceCallback(this));
    }

    /**
     * 判断是否包含特殊字符：/、^、$、|、(空格)
     */
    final boolean containsSpecialChars(String str) {
        // find() rejects on the first single match anywhere in the text, so "hello world" fails
        // because of its space.
        String sp = "[/^$| /]";
        Pattern p = Pattern.compile(sp);
        Matcher matcher = p.matcher(str);
        return matcher.find();
    }

    final boolean containsEmoji(String source) {
        // Three character ranges, the first two written as surrogate pairs for characters outside
        // the Basic Multilingual Plane and the third inside it; any one matching character makes
        // this return true.
        String sp = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
        Pattern p = Pattern.compile(sp);
        Matcher matcher = p.matcher(source);
        return matcher.find();
    }
}
