// Stand-in for the IM UIKit (com.netease.nim.uikit): a cell of the team member grid: avatar and name, or the add or remove button.
package com.netease.nim.uikit.business.team.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.pelrevel.nim.jdwl2.R;

public class TeamMemberHolder extends TViewHolder {
    public interface TeamMemberHolderEventListener {
        void onHeadImageViewClick(String account);
    }

    private HeadImageView head;
    private TextView name;

    @Override
    protected int getResId() {
        return R.layout.nim_team_member_item;
    }

    @Override
    protected void inflate() {
        head = findView(R.id.nim_team_member_head);
        name = findView(R.id.nim_team_member_name);
    }

    @Override
    protected void refresh(Object item) {
        final TeamMemberAdapter.TeamMemberItem member = (TeamMemberAdapter.TeamMemberItem) item;
        final TeamMemberAdapter teamAdapter = (TeamMemberAdapter) getAdapter();
        switch (member.getTag()) {
            case ADD:
                head.setImageResource(android.R.drawable.ic_input_add);
                name.setText("");
                break;
            case DELETE:
                head.setImageResource(android.R.drawable.ic_delete);
                name.setText("");
                break;
            default:
                head.loadBuddyAvatar(member.getAccount());
                name.setText(TeamHelper.getTeamMemberName(member.getTid(), member.getAccount()));
                break;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (member.getTag() == TeamMemberAdapter.TeamMemberItemTag.ADD) {
                    if (teamAdapter.getAddMemberCallback() != null) {
                        teamAdapter.getAddMemberCallback().onAddMember();
                    }
                } else if (member.getTag() == TeamMemberAdapter.TeamMemberItemTag.DELETE) {
                    if (teamAdapter.getRemoveMemberCallback() != null) {
                        teamAdapter.getRemoveMemberCallback().onRemoveMember(null);
                    }
                } else if (teamAdapter.getEventListener() != null) {
                    teamAdapter.getEventListener().onHeadImageViewClick(member.getAccount());
                }
            }
        });
    }
}
