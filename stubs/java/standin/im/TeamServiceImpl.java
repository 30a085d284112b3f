// Stand-in for the IM SDK: TeamService on the IM cloud, for the account logged in.
package standin.im;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Invitations and applications take effect at once: nobody here could agree to them later. */
final class TeamServiceImpl implements TeamService {
    private final ImCloud cloud = ImCloud.get();

    private Member mine(String teamId) {
        return cloud.member(teamId, Client.account());
    }

    private boolean owns(String teamId) {
        Member member = mine(teamId);
        return member != null && member.type == TeamMemberType.Owner;
    }

    private boolean manages(String teamId) {
        Member member = mine(teamId);
        return member != null && member.type != TeamMemberType.Normal;
    }

    @Override
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> accounts) {
        synchronized (cloud) {
            String me = Client.account();
            if (me == null) {
                return Result.code(Result.NOT_ALLOWED);
            }
            TeamData team = cloud.newTeam(null, me, type);
            for (Map.Entry<TeamFieldEnum, Serializable> field : fields.entrySet()) {
                team.set(field.getKey(), field.getValue());
            }
            for (String account : accounts) {
                cloud.addMember(team.id, account, TeamMemberType.Normal);
            }
            cloud.teamUpdated(team.id);
            cloud.membersUpdated(team.id, new ArrayList<>(cloud.members.get(team.id).keySet()));
            return Result.ok(new CreateTeamResult(cloud.team(team.id, me), new ArrayList<String>()));
        }
    }

    @Override
    public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        synchronized (cloud) {
            if (!cloud.teams.containsKey(teamId) || Client.account() == null) {
                return Result.code(Result.NOT_FOUND);
            }
            cloud.addMember(teamId, Client.account(), TeamMemberType.Normal);
            cloud.teamUpdated(teamId);
            cloud.membersUpdated(teamId, ImCloud.listOf(Client.account()));
            return Result.<Team>ok(cloud.team(teamId, Client.account()));
        }
    }

    @Override
    public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        synchronized (cloud) {
            TeamData team = cloud.teams.get(teamId);
            if (team == null || !manages(teamId) && (mine(teamId) == null || team.inviteMode != TeamInviteModeEnum.All)) {
                return Result.code(Result.NOT_ALLOWED);
            }
            for (String account : accounts) {
                cloud.addMember(teamId, account, TeamMemberType.Normal);
            }
            cloud.teamUpdated(teamId);
            cloud.membersUpdated(teamId, accounts);
            return Result.<List<String>>ok(new ArrayList<String>());
        }
    }

    @Override
    public InvocationFuture<Void> removeMember(String teamId, String account) {
        synchronized (cloud) {
            Member member = cloud.member(teamId, account);
            if (member == null || !(owns(teamId) || manages(teamId) && member.type == TeamMemberType.Normal)) {
                return Result.code(Result.NOT_ALLOWED);
            }
            cloud.members.get(teamId).remove(account);
            cloud.membersRemoved(ImCloud.listOf(member));
            cloud.teamUpdated(teamId);
            return Result.ok(null);
        }
    }

    @Override
    public InvocationFuture<List<TeamMember>> addManagers(String teamId, List<String> accounts) {
        return setType(teamId, accounts, TeamMemberType.Manager);
    }

    @Override
    public InvocationFuture<List<TeamMember>> removeManagers(String teamId, List<String> accounts) {
        return setType(teamId, accounts, TeamMemberType.Normal);
    }

    private InvocationFuture<List<TeamMember>> setType(String teamId, List<String> accounts, TeamMemberType type) {
        synchronized (cloud) {
            if (!owns(teamId)) {
                return Result.code(Result.NOT_ALLOWED);
            }
            List<TeamMember> changed = new ArrayList<>();
            for (String account : accounts) {
                Member member = cloud.member(teamId, account);
                if (member != null && member.type != TeamMemberType.Owner) {
                    member.type = type;
                    changed.add(member.copy());
                }
            }
            if (!changed.isEmpty()) {
                Client.notify(Client.MEMBER_UPDATE, new ArrayList<>(changed));
            }
            return Result.ok(changed);
        }
    }

    @Override
    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        synchronized (cloud) {
            // Only owners and managers may update here, whatever the team's update mode; in the
            // SDK a team whose update mode is All lets any member change its info.
            if (!manages(teamId)) {
                return Result.code(Result.NOT_ALLOWED);
            }
            cloud.teams.get(teamId).set(field, value);
            cloud.teamUpdated(teamId);
            return Result.ok(null);
        }
    }

    @Override
    public InvocationFuture<Void> updateMemberNick(String teamId, String account, String nick) {
        synchronized (cloud) {
            Member member = cloud.member(teamId, account);
            if (member == null || !(account.equals(Client.account()) || manages(teamId))) {
                return Result.code(Result.NOT_ALLOWED);
            }
            member.teamNick = nick;
            cloud.membersUpdated(teamId, ImCloud.listOf(account));
            return Result.ok(null);
        }
    }

    @Override
    public InvocationFuture<Void> updateMyMemberExtension(String teamId, Map<String, Object> extension) {
        synchronized (cloud) {
            Member member = mine(teamId);
            if (member == null) {
                return Result.code(Result.NOT_ALLOWED);
            }
            member.extension = extension == null ? null : new HashMap<>(extension);
            cloud.membersUpdated(teamId, ImCloud.listOf(member.account));
            return Result.ok(null);
        }
    }

    /** The notify type is the member's own: the team as the member sees it answers it. */
    @Override
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        synchronized (cloud) {
            Member member = mine(teamId);
            if (member == null) {
                return Result.code(Result.NOT_ALLOWED);
            }
            member.notifyType = notifyType;
            cloud.teamUpdated(teamId);
            return Result.ok(null);
        }
    }

    /** The owner cannot quit: it dismisses the team instead. */
    @Override
    public InvocationFuture<Void> quitTeam(String teamId) {
        synchronized (cloud) {
            Member member = mine(teamId);
            if (member == null || member.type == TeamMemberType.Owner) {
                return Result.code(Result.NOT_ALLOWED);
            }
            cloud.members.get(teamId).remove(member.account);
            cloud.membersRemoved(ImCloud.listOf(member));
            cloud.teamRemoved(teamId);
            return Result.ok(null);
        }
    }

    /** The team stays known by its id, with no members. */
    @Override
    public InvocationFuture<Void> dismissTeam(String teamId) {
        synchronized (cloud) {
            if (!owns(teamId)) {
                return Result.code(Result.NOT_ALLOWED);
            }
            List<Member> removed = new ArrayList<>(cloud.members.get(teamId).values());
            cloud.members.get(teamId).clear();
            cloud.membersRemoved(removed);
            cloud.teamRemoved(teamId);
            return Result.ok(null);
        }
    }

    @Override
    public InvocationFuture<Team> searchTeam(String teamId) {
        synchronized (cloud) {
            Team team = cloud.team(teamId, Client.account());
            return team == null ? Result.<Team>code(Result.NOT_FOUND) : Result.ok(team);
        }
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        synchronized (cloud) {
            return cloud.team(teamId, Client.account());
        }
    }

    @Override
    public List<Team> queryTeamListBlock() {
        return myTeams(null);
    }

    @Override
    public int queryTeamCountByTypeBlock(TeamTypeEnum type) {
        return myTeams(type).size();
    }

    private List<Team> myTeams(TeamTypeEnum type) {
        List<Team> result = new ArrayList<>();
        synchronized (cloud) {
            for (TeamData team : cloud.teams.values()) {
                if (mine(team.id) != null && (type == null || team.type == type)) {
                    result.add(cloud.team(team.id, Client.account()));
                }
            }
        }
        return result;
    }

    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        synchronized (cloud) {
            Map<String, Member> members = cloud.members.get(teamId);
            if (members == null) {
                return Result.code(Result.NOT_FOUND);
            }
            List<TeamMember> result = new ArrayList<>();
            for (Member member : members.values()) {
                result.add(member.copy());
            }
            return Result.ok(result);
        }
    }

    @Override
    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        synchronized (cloud) {
            Member member = cloud.member(teamId, account);
            return member == null ? null : member.copy();
        }
    }
}
