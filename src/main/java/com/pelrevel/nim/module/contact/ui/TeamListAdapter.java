/*
 * Contact data adapter for the team list whose load hook updates three views of GroupListFragment:
 * the team count footer, the empty text and the swipe-refresh spinner. Each view is checked for
 * null first, so a load that finishes while a view is unbound changes only the views that exist.
 */
package com.pelrevel.nim.module.contact.ui;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

/**
 * The team list; after each load the footer counts the teams, the empty text shows when there is none, and the
 * refresh spinner stops.
 */
class TeamListAdapter extends ContactDataAdapter {
    final GroupListFragment fragment;

    TeamListAdapter(GroupListFragment fragment, Context context, ContactGroupStrategy strategy, ContactDataProvider provider) {
        super(context, strategy, provider);
        this.fragment = fragment;
    }

    @Override
    protected void onPostLoad(boolean empty, String queryText, boolean all) {
        if (fragment.footerCountText != null) {
            // The count comes from a blocking SDK query, not from the loaded rows. A teamType of
            // 131074 counts Advanced teams, and any other value counts Normal ones, shown as for
            // example "3个群聊".
            fragment.footerCountText.setText(NIMClient.getService(TeamService.class).queryTeamCountByTypeBlock(
                    fragment.teamType == 131074 ? TeamTypeEnum.Advanced : TeamTypeEnum.Normal) + "个群聊");
        }
        if (fragment.mTvEmpty != null) {
            fragment.mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (fragment.swipe_team_layout != null) {
            fragment.swipe_team_layout.setRefreshing(false);
        }
    }
}
