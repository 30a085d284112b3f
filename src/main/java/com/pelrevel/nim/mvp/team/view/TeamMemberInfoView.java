package com.pelrevel.nim.mvp.team.view;

import com.pelrevel.nim.api.result.entity.TeamMemberInfoEntity;

/**
 * A team member's card: what the server keeps about the member (whether immortal) and the outcome of making them
 * immortal or not.
 */
public interface TeamMemberInfoView {
    void onTeamMemberInfo(TeamMemberInfoEntity entity);

    void onAddManagerSuccess(String msg);

    void onAddManagerFailed(String msg);

    void onImmortalChanged();

    void showToast(String msg);

    void hideLoading();
}
