// Stand-in for the IM UIKit (com.netease.nim.uikit): team texts and names, and matching team events to a team.
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Comparator;
import java.util.List;

public final class TeamHelper {
    /** The owner first, then the managers, then the others; in each, by account. */
    public static final Comparator<TeamMember> teamMemberComparator = new Comparator<TeamMember>() {
        @Override
        public int compare(TeamMember a, TeamMember b) {
            int byRole = rank(a.getType()) - rank(b.getType());
            return byRole != 0 ? byRole : a.getAccount().compareTo(b.getAccount());
        }

        private int rank(TeamMemberType type) {
            return type == TeamMemberType.Owner ? 0 : type == TeamMemberType.Manager ? 1 : 2;
        }
    };

    private TeamHelper() {
    }

    /** The member's nick in the team, else the user's name. */
    public static String getTeamMemberName(String teamId, String account) {
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(teamId, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        return UserInfoHelper.getUserName(account);
    }

    /** A friend's alias, else the member's nick in the team, else the user's name; "我" for oneself. */
    public static String getDisplayTeamMemberName(String teamId, String account) {
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        return getDisplayNameWithoutMe(teamId, account);
    }

    /** As getDisplayTeamMemberName, but oneself too by name. */
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        String alias = NimUIKit.getContactProvider().getAlias(account);
        return !TextUtils.isEmpty(alias) ? alias : getTeamMemberName(teamId, account);
    }

    public static String getVerifyString(VerifyTypeEnum type) {
        return type == VerifyTypeEnum.Private ? "不允许任何人加入"
                : type == VerifyTypeEnum.Apply ? "需要身份验证" : "允许任何人加入";
    }

    public static String getInviteModeString(TeamInviteModeEnum mode) {
        return mode == TeamInviteModeEnum.All ? "所有人" : "管理员";
    }

    public static String getBeInvitedModeString(TeamBeInviteModeEnum mode) {
        return mode == TeamBeInviteModeEnum.NeedAgree ? "需要验证" : "不需要验证";
    }

    public static String getInfoUpdateModeString(TeamUpdateModeEnum mode) {
        return mode == TeamUpdateModeEnum.All ? "所有人" : "管理员";
    }

    /** True when teams holds the team shown. */
    public static boolean onUpdateTeams(List<Team> teams, Team team) {
        if (team == null || teams == null) {
            return false;
        }
        for (Team t : teams) {
            if (t.getId().equals(team.getId())) {
                return true;
            }
        }
        return false;
    }

    /** True when the removed team is the team shown. */
    public static boolean onRemoveTeam(Team removed, Team team) {
        return removed != null && team != null && removed.getId().equals(team.getId());
    }

    /** Says which accounts could not join because they are in too many teams. */
    public static void onMemberTeamNumOverrun(List<String> failedAccounts, Context context) {
        if (failedAccounts == null || failedAccounts.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (String account : failedAccounts) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(UserInfoHelper.getUserDisplayName(account));
        }
        Toast.makeText(context, "邀请失败，" + names + "的群数量已达上限", Toast.LENGTH_LONG).show();
    }
}
