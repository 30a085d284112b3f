package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * A custom mute length picked as days (0-365) and hours (1-23): kept in minutes and shown on the last row.
 */
final class TeamMemberMuteDurationSelectListener implements OnOptionsSelectListener {
    private final TeamMemberMuteFragment fragment;

    TeamMemberMuteDurationSelectListener(TeamMemberMuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        int hours = options2 + 1;
        fragment.mDayIndex = options1;
        fragment.mHourIndex = hours;
        fragment.mMinutes = options1 * 24 * 60 + hours * 60;
        fragment.mAdapter.setTimeText(options1 + "天" + hours + "时");
    }
}
