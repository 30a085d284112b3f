package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * "完成" on the mute length page: returns the chosen length in minutes (KEY_MINS).
 */
final class TeamMemberMuteDoneClickListener implements View.OnClickListener {
    private final TeamMemberMuteFragment fragment;

    TeamMemberMuteDoneClickListener(TeamMemberMuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putInt(TeamMemberMuteFragment.KEY_MINS, fragment.mMinutes);
        fragment.setFragmentResult(Activity.RESULT_OK, data);
        fragment.pop();
    }
}
