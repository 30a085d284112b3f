/*
 * Drives advanced-team creation through the NIM SDK and the steps after the server answers.
 * createAdvancedTeam shows the fragment's loading state and submits the request with a
 * CreateTeamRequestCallback that holds the fragment and the chosen accounts. onTeamCreated takes a
 * CreateTeamResult and reports any invite failures or success. It then saves a local tip message
 * naming the invitees in the new team's session, and hands the team to a TeamWelcomeTask on the
 * main thread. The fragment's loading indicator is the shared state: it is turned on at the start
 * of each path and turned off before each exit of onTeamCreated.
 */
package com.pelrevel.nim.team;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群创建流程控制
 */
public class TeamCreator {

    private static final String TAG = "g";
    private static final int MAX_MEMBER_COUNT = 200;

    /**
     * 群创建完成后操作流程控制，如：群建立失败的处理，及群组会话初始化
     */
    static void onTeamCreated(BaseMvpFragment mActivity, CreateTeamResult result, final List<String> selContacts) {
        // A null result and a result without a team end the same way: loading is hidden, a generic
        // failure toast appears, and no tip message is saved.
        if (result == null) {
            mActivity.hideLoading();
            mActivity.showToast("创建失败，请稍后再试");
            return;
        }

        final Team team = result.getTeam();
        if (team == null) {
            mActivity.hideLoading();//移除加载进度
            mActivity.showToast("创建失败，请稍后再试");
            return;
        }
        // Loading is shown again while the tip message is built and saved, and it is hidden once
        // that work is done.
        mActivity.showLoading();
        ArrayList<String> failedAccounts = result.getFailedInviteAccounts();
        // 邀请失败的成员提示
        if (failedAccounts != null && !failedAccounts.isEmpty()) {
            // Accounts the server could not invite get a notice through TeamHelper instead of the
            // success toast, so only one of the two messages appears.
            TeamHelper.onMemberTeamNumOverrun(failedAccounts, mActivity.getActivity());
        } else {
            ToastHelper.showToast(AccountManager.getContext(),R.string.create_team_success);
        }

        // 群组建立完毕，创建群组本地提示消息
        Map<String, Object> data = new HashMap<>(1);
        // For contacts named A and B the content reads "你邀请了A,B,加入了群聊,快给群取个名字吧~".
        // buildInviterNames puts a comma after every name, including the last.
        data.put("content", buildInviterNames(selContacts) + "加入了群聊,快给群取个名字吧~");

        IMMessage msg = MessageBuilder.createTipMessage(team.getId(), SessionTypeEnum.Team);
        msg.setRemoteExtension(data);
        CustomMessageConfig config = new CustomMessageConfig();
        // The tip is kept out of the unread count and marked success, then saved locally instead
        // of being sent.
        config.enableUnreadCount = false;
        msg.setConfig(config);
        msg.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);

        mActivity.hideLoading();//移除加载进度
        // 50毫秒后在主线程执行后续任务
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new TeamWelcomeTask(mActivity, team);
        // The welcome task runs 50 ms later on the main looper, after this method has returned and
        // loading is hidden.
        handler.postDelayed(runnable, 50);

    }

    /**
     * 创建高级群
     */
    public static void createAdvancedTeam(BaseMvpFragment f, List<String> selContacts) {
        f.showLoading();

        // 高级群类型
        TeamTypeEnum type = TeamTypeEnum.Advanced;

        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "高级群");
        // The team is created with the fixed name "高级群" and an empty string as the third argument.
        // The callback receives the fragment and the same contact list.
        NIMClient.getService(TeamService.class).createTeam(fields, type, "", selContacts).setCallback(new CreateTeamRequestCallback(f, selContacts));
    }

    /*
     * ************************ 辅助函数 *********************
     */

    private static String buildInviterNames(List<String> selContacts) {
        StringBuilder builder = new StringBuilder();
        builder.append("你邀请了");

        // Names come from the SDK's user-info lookup for the selected accounts, in the order the
        // lookup returns them. Because each name is followed by a comma, an empty lookup yields
        // just "你邀请了".
        List<NimUserInfo> infos = NIMClient.getService(UserService.class).getUserInfoList(selContacts);
        for (int i = 0; i < infos.size(); i++) {
            builder.append(infos.get(i).getName());
            builder.append(",");
        }

        return builder.toString();
    }
}
