package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * "确定移出" in the confirm dialog of a member's card: removes the member from the team.
 */
final class RemoveConfirmListener implements View.OnClickListener {
    private final TeamMemberInfoFragment fragment;

    RemoveConfirmListener(TeamMemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.removeMember2();
    }
}
