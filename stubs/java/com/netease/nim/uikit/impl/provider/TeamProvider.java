// Stand-in for the IM UIKit (com.netease.nim.uikit): teams and members from the SDK; fetched member lists are kept for the synchronous calls.
package com.netease.nim.uikit.impl.provider;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamProvider {
    private static final int NOT_FOUND = 404;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Team id -> its members, as last fetched and then kept up to date by the member events. */
    private final Map<String, List<TeamMember>> members = new HashMap<>();

    private static TeamService service() {
        return NIMClient.getService(TeamService.class);
    }

    public Team getTeamById(String teamId) {
        return teamId == null ? null : service().queryTeamBlock(teamId);
    }

    public void fetchTeamById(String teamId, final SimpleCallback<Team> callback) {
        service().searchTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                callback.onResult(true, team, ResponseCode.RES_SUCCESS);
            }

            @Override
            public void onFailed(int code) {
                callback.onResult(false, null, code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onResult(false, null, 0);
            }
        });
    }

    public void fetchTeamById(String teamId, RequestCallback<Team> callback) {
        service().searchTeam(teamId).setCallback(callback);
    }

    public List<Team> getAllTeams() {
        return service().queryTeamListBlock();
    }

    public TeamMember getTeamMember(String teamId, String account) {
        if (teamId == null || account == null) {
            return null;
        }
        return service().queryTeamMemberBlock(teamId, account);
    }

    public void fetchTeamMember(String teamId, String account, final SimpleCallback<TeamMember> callback) {
        final TeamMember member = getTeamMember(teamId, account);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(member != null, member, member != null ? ResponseCode.RES_SUCCESS : NOT_FOUND);
            }
        });
    }

    public void fetchTeamMember(String teamId, String account, final RequestCallback<TeamMember> callback) {
        final TeamMember member = getTeamMember(teamId, account);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (member != null) {
                    callback.onSuccess(member);
                } else {
                    callback.onFailed(NOT_FOUND);
                }
            }
        });
    }

    /** The members fetched last (see fetchTeamMemberList), or an empty list before any fetch. */
    public synchronized List<TeamMember> getTeamMemberList(String teamId) {
        List<TeamMember> list = members.get(teamId);
        return list == null ? new ArrayList<TeamMember>() : new ArrayList<>(list);
    }

    public void fetchTeamMemberList(final String teamId, final SimpleCallback<List<TeamMember>> callback) {
        service().queryMemberList(teamId).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> result) {
                synchronized (TeamProvider.this) {
                    members.put(teamId, new ArrayList<>(result));
                }
                callback.onResult(true, result, ResponseCode.RES_SUCCESS);
            }

            @Override
            public void onFailed(int code) {
                callback.onResult(false, null, code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onResult(false, null, 0);
            }
        });
    }

    /** Keeps the fetched lists in step with a member update event. */
    public synchronized void onMembersUpdated(List<TeamMember> updated) {
        for (TeamMember member : updated) {
            List<TeamMember> list = members.get(member.getTid());
            if (list == null) {
                continue;
            }
            removeAccount(list, member.getAccount());
            list.add(member);
        }
    }

    /** Keeps the fetched lists in step with a member removal event. */
    public synchronized void onMembersRemoved(List<TeamMember> removed) {
        for (TeamMember member : removed) {
            List<TeamMember> list = members.get(member.getTid());
            if (list != null) {
                removeAccount(list, member.getAccount());
            }
        }
    }

    private static void removeAccount(List<TeamMember> list, String account) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAccount().equals(account)) {
                list.remove(i);
            }
        }
    }
}
