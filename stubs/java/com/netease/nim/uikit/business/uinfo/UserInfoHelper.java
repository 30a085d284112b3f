// Stand-in for the IM UIKit (com.netease.nim.uikit): the names users and sessions show under.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class UserInfoHelper {
    private UserInfoHelper() {
    }

    /** The user's own name, else the account. */
    public static String getUserName(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }

    /** The alias given to a friend, else the user's name. */
    public static String getUserDisplayName(String account) {
        String alias = NimUIKit.getContactProvider().getAlias(account);
        return !TextUtils.isEmpty(alias) ? alias : getUserName(account);
    }

    /** me for the account logged in, else as getUserDisplayName. */
    public static String getUserDisplayNameEx(String account, String me) {
        return account != null && account.equals(NimUIKit.getAccount()) ? me : getUserDisplayName(account);
    }

    /** A P2P session: the other user's display name ("我的电脑" for oneself); a team: its name. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(id);
            return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : id;
        }
        if (id != null && id.equals(NimUIKit.getAccount())) {
            return "我的电脑";
        }
        return getUserDisplayName(id);
    }
}
