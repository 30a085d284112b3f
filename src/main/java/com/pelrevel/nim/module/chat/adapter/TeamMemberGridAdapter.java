package com.pelrevel.nim.module.chat.adapter;

import android.app.Activity;

import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

/**
 * The member grid of the team details page: members (NORMAL), then the add and remove tiles for those allowed.
 */
public class TeamMemberGridAdapter extends TeamMemberAdapter {

    public TeamMemberGridAdapter(Activity activity, List<TeamMemberItem> items, TAdapterDelegate delegate,
                                 AddMemberCallback addMemberCallback, RemoveMemberCallback removeMemberCallback) {
        super(activity, items, delegate, addMemberCallback, removeMemberCallback);
    }
}
