// Stand-in for the IM SDK: a team, and the copy of it one account is given.
package standin.im;

import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;

final class TeamData implements Team {
    private static final long serialVersionUID = 1L;

    final String id;
    final String creator;
    final TeamTypeEnum type;
    final long createTime;
    String name;
    String icon;
    String introduce;
    String announcement;
    String extension;
    /** The server's own extension, which clients read and don't write. */
    String extServer;
    boolean allMute;
    TeamInviteModeEnum inviteMode = TeamInviteModeEnum.Manager;
    TeamBeInviteModeEnum beInviteMode = TeamBeInviteModeEnum.NoAuth;
    TeamUpdateModeEnum updateMode = TeamUpdateModeEnum.Manager;
    VerifyTypeEnum verifyType = VerifyTypeEnum.Free;
    TeamMessageNotifyTypeEnum notifyType = TeamMessageNotifyTypeEnum.All;
    int memberCount;
    boolean myTeam;

    TeamData(String id, String creator, TeamTypeEnum type, long createTime) {
        this.id = id;
        this.creator = creator;
        this.type = type;
        this.createTime = createTime;
    }

    void set(TeamFieldEnum field, Serializable value) {
        // Fields not handled here, such as Announcement or VerifyType, are dropped without error
        // in this stub, whereas the SDK's updateTeam also changes those fields.
        switch (field) {
            case Name:
                name = (String) value;
                break;
            case Icon:
                icon = (String) value;
                break;
            case Introduce:
                introduce = (String) value;
                break;
            case Extension:
                extension = (String) value;
                break;
            case InviteMode:
                inviteMode = (TeamInviteModeEnum) value;
                break;
            case BeInviteMode:
                beInviteMode = (TeamBeInviteModeEnum) value;
                break;
            case TeamUpdateMode:
                updateMode = (TeamUpdateModeEnum) value;
                break;
        }
    }

    /** The copy that viewer (null when not a member) is given: the notify type is its own. */
    TeamData copy(int memberCount, Member viewer) {
        TeamData team = new TeamData(id, creator, type, createTime);
        team.name = name;
        team.icon = icon;
        team.introduce = introduce;
        team.announcement = announcement;
        team.extension = extension;
        team.extServer = extServer;
        team.allMute = allMute;
        team.inviteMode = inviteMode;
        team.beInviteMode = beInviteMode;
        team.updateMode = updateMode;
        team.verifyType = verifyType;
        team.memberCount = memberCount;
        team.myTeam = viewer != null;
        team.notifyType = viewer != null ? viewer.notifyType : TeamMessageNotifyTypeEnum.All;
        return team;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public TeamTypeEnum getType() {
        return type;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    @Override
    public String getAnnouncement() {
        return announcement;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public String getExtServer() {
        return extServer;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getMemberCount() {
        return memberCount;
    }

    @Override
    public boolean isMyTeam() {
        return myTeam;
    }

    @Override
    public boolean isAllMute() {
        return allMute;
    }

    @Override
    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return notifyType;
    }

    @Override
    public VerifyTypeEnum getVerifyType() {
        return verifyType;
    }

    @Override
    public TeamInviteModeEnum getTeamInviteMode() {
        return inviteMode;
    }

    @Override
    public TeamBeInviteModeEnum getTeamBeInviteMode() {
        return beInviteMode;
    }

    @Override
    public TeamUpdateModeEnum getTeamUpdateMode() {
        return updateMode;
    }
}
