// Stand-in for the IM UIKit (com.netease.nim.uikit): the registry of team and team member observers, fed by the SDK's team events.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Each notify method here calls the observers at once, on the caller's thread, going through a
 * copy of the list taken under the lock; the UIKit's class instead posts each notification to the
 * main thread.
 */
public class TeamChangedObservable {
    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        teamObservers.remove(observer);
        if (register) {
            teamObservers.add(observer);
        }
    }

    public synchronized void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer,
                                                                   boolean register) {
        if (observer == null) {
            return;
        }
        memberObservers.remove(observer);
        if (register) {
            memberObservers.add(observer);
        }
    }

    public void notifyTeamDataUpdate(List<Team> teams) {
        List<TeamDataChangedObserver> observers;
        synchronized (this) {
            observers = new ArrayList<>(teamObservers);
        }
        for (TeamDataChangedObserver observer : observers) {
            observer.onUpdateTeams(teams);
        }
    }

    public void notifyTeamDataRemove(Team team) {
        List<TeamDataChangedObserver> observers;
        synchronized (this) {
            observers = new ArrayList<>(teamObservers);
        }
        for (TeamDataChangedObserver observer : observers) {
            observer.onRemoveTeam(team);
        }
    }

    public void notifyTeamMemberDataUpdate(List<TeamMember> members) {
        List<TeamMemberDataChangedObserver> observers;
        synchronized (this) {
            observers = new ArrayList<>(memberObservers);
        }
        for (TeamMemberDataChangedObserver observer : observers) {
            observer.onUpdateTeamMember(members);
        }
    }

    public void notifyTeamMemberRemove(List<TeamMember> members) {
        List<TeamMemberDataChangedObserver> observers;
        synchronized (this) {
            observers = new ArrayList<>(memberObservers);
        }
        for (TeamMemberDataChangedObserver observer : observers) {
            observer.onRemoveTeamMember(members);
        }
    }
}
