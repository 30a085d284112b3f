// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Declares only the team calls the app makes, a subset of the SDK's TeamService.
 */
public interface TeamService {
    InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                  String postscript, List<String> members);

    InvocationFuture<Team> applyJoinTeam(String teamId, String postscript);

    InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts);

    InvocationFuture<Void> removeMember(String teamId, String account);

    InvocationFuture<List<TeamMember>> addManagers(String teamId, List<String> accounts);

    InvocationFuture<List<TeamMember>> removeManagers(String teamId, List<String> accounts);

    InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value);

    InvocationFuture<Void> updateMemberNick(String teamId, String account, String nick);

    InvocationFuture<Void> updateMyMemberExtension(String teamId, Map<String, Object> extension);

    InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType);

    InvocationFuture<Void> quitTeam(String teamId);

    InvocationFuture<Void> dismissTeam(String teamId);

    InvocationFuture<Team> searchTeam(String teamId);

    Team queryTeamBlock(String teamId);

    List<Team> queryTeamListBlock();

    int queryTeamCountByTypeBlock(TeamTypeEnum type);

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    TeamMember queryTeamMemberBlock(String teamId, String account);
}
