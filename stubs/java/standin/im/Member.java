// Stand-in for the IM SDK: a member of a team.
package standin.im;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Map;

final class Member implements TeamMember {
    final String tid;
    final String account;
    TeamMemberType type;
    String teamNick;
    Map<String, Object> extension;
    boolean mute;
    TeamMessageNotifyTypeEnum notifyType = TeamMessageNotifyTypeEnum.All;

    Member(String tid, String account, TeamMemberType type) {
        this.tid = tid;
        this.account = account;
        this.type = type;
    }

    Member copy() {
        Member member = new Member(tid, account, type);
        member.teamNick = teamNick;
        member.extension = Message.copy(extension);
        member.mute = mute;
        return member;
    }

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public TeamMemberType getType() {
        return type;
    }

    @Override
    public String getTeamNick() {
        return teamNick;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public boolean isMute() {
        return mute;
    }
}
