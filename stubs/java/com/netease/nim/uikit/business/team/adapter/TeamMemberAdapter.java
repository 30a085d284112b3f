// Stand-in for the IM UIKit (com.netease.nim.uikit): the member grid of a team's page: members, an add cell and a remove cell.
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;

import com.netease.nim.uikit.business.team.viewholder.TeamMemberHolder;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class TeamMemberAdapter extends TAdapter<TeamMemberAdapter.TeamMemberItem> {
    public enum TeamMemberItemTag {
        NORMAL, ADD, DELETE
    }

    public interface AddMemberCallback {
        void onAddMember();
    }

    public interface RemoveMemberCallback {
        void onRemoveMember(String account);
    }

    /** A cell: a member (NORMAL, with its team, account and role text) or the add or remove button. */
    public static class TeamMemberItem {
        private final TeamMemberItemTag tag;
        private final String tid;
        private final String account;
        private final String desc;

        public TeamMemberItem(TeamMemberItemTag tag, String tid, String account, String desc) {
            this.tag = tag;
            this.tid = tid;
            this.account = account;
            this.desc = desc;
        }

        public TeamMemberItemTag getTag() {
            return tag;
        }

        public String getTid() {
            return tid;
        }

        public String getAccount() {
            return account;
        }

        public String getDesc() {
            return desc;
        }
    }

    private final AddMemberCallback addMemberCallback;
    private final RemoveMemberCallback removeMemberCallback;
    private TeamMemberHolder.TeamMemberHolderEventListener eventListener;

    public TeamMemberAdapter(Context context, List<TeamMemberItem> items, TAdapterDelegate delegate,
                             AddMemberCallback addMemberCallback, RemoveMemberCallback removeMemberCallback) {
        super(context, items, delegate);
        this.addMemberCallback = addMemberCallback;
        this.removeMemberCallback = removeMemberCallback;
    }

    public AddMemberCallback getAddMemberCallback() {
        return addMemberCallback;
    }

    public RemoveMemberCallback getRemoveMemberCallback() {
        return removeMemberCallback;
    }

    public void setEventListener(TeamMemberHolder.TeamMemberHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public TeamMemberHolder.TeamMemberHolderEventListener getEventListener() {
        return eventListener;
    }
}
