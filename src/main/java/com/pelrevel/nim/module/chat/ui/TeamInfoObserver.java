package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.pelrevel.nim.api.result.entity.TeamExsionInfo;
import com.pelrevel.nim.net.NoErrObserver;

/**
 * A team's function switches as the server keeps them: the drawer's customer-service and link parts follow; a
 * refusal closes the chat.
 */
final class TeamInfoObserver extends NoErrObserver<TeamExsionInfo> {
    private final TeamChatFragment fragment;

    TeamInfoObserver(TeamChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(TeamExsionInfo info, String msg) {
        if (!fragment.isAdded() || info == null) {
            return;
        }
        fragment.tv_customer_content.setVisibility(info.getKEY_TEAM_CUSTOMER() != 0 ? View.VISIBLE : View.GONE);
        fragment.tv_url_content.setVisibility(info.getKEY_TEAM_URL() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onFailed(int code, String msg) {
        if (fragment.isAdded()) {
            fragment.onTeamInfoFailed();
        }
    }
}
